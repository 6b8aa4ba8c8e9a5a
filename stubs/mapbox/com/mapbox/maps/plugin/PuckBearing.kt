// Stand-in for com.mapbox.maps.plugin.PuckBearing (Mapbox Maps SDK v11): whether the puck turns with
// the device heading or the course of travel.
package com.mapbox.maps.plugin

enum class PuckBearing {
    HEADING,
    COURSE,
}
