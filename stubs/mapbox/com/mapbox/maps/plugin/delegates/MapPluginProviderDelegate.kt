// Stand-in for com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate (Mapbox Maps SDK v11): gives
// out a map view's plugins by id.
package com.mapbox.maps.plugin.delegates

interface MapPluginProviderDelegate {
    fun <T> getPlugin(id: String): T?
}
