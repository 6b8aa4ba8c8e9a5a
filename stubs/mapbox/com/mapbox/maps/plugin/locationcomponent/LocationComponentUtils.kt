// Stand-in for the Mapbox Maps SDK v11 location component accessor
// (com.mapbox.maps.plugin.locationcomponent.location).
@file:JvmName("LocationComponentUtils")

package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.plugin.PluginIds
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

val MapPluginProviderDelegate.location: LocationComponentPlugin
    get() = getPlugin(PluginIds.LOCATION_COMPONENT)!!
