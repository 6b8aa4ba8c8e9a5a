// Stand-in for the Mapbox Maps SDK v11 gestures accessors (com.mapbox.maps.plugin.gestures).
@file:JvmName("GesturesUtils")

package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.PluginIds
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

val MapPluginProviderDelegate.gestures: GesturesPlugin
    get() = getPlugin(PluginIds.GESTURES)!!

fun MapboxMap.addOnMoveListener(onMoveListener: OnMoveListener) {
    gesturesPlugin.addOnMoveListener(onMoveListener)
}
