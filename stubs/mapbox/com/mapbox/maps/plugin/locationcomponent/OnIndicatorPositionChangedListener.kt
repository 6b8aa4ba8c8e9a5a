// Stand-in for com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener (Mapbox Maps
// SDK v11).
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}
