// Stand-in for com.mapbox.maps.CameraState (Mapbox Maps SDK v11): the map's camera at one moment.
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraState internal constructor(
    val center: Point,
    val zoom: Double,
    val bearing: Double,
)
