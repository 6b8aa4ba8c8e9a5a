// Ids under which the stand-in MapView (Mapbox Maps SDK v11) hands out its plugins.
package com.mapbox.maps.plugin

internal object PluginIds {
    const val LOCATION_COMPONENT = "MAPBOX_LOCATION_COMPONENT_PLUGIN_ID"
    const val ANNOTATION = "MAPBOX_ANNOTATION_PLUGIN_ID"
    const val GESTURES = "MAPBOX_GESTURES_PLUGIN_ID"
    const val COMPASS = "MAPBOX_COMPASS_PLUGIN_ID"
    const val SCALEBAR = "MAPBOX_SCALEBAR_PLUGIN_ID"
}
