// Stand-in for the Mapbox Maps SDK v11 compass accessor (com.mapbox.maps.plugin.compass.compass).
@file:JvmName("CompassUtils")

package com.mapbox.maps.plugin.compass

import com.mapbox.maps.plugin.PluginIds
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

val MapPluginProviderDelegate.compass: CompassPlugin
    get() = getPlugin(PluginIds.COMPASS)!!
