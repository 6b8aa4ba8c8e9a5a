// Stand-in for the Mapbox Maps SDK v11 scale bar accessor (com.mapbox.maps.plugin.scalebar.scalebar).
@file:JvmName("ScaleBarUtils")

package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.plugin.PluginIds
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

val MapPluginProviderDelegate.scalebar: ScaleBarPlugin
    get() = getPlugin(PluginIds.SCALEBAR)!!
