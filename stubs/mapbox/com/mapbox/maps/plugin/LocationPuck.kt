// Stand-in for com.mapbox.maps.plugin.LocationPuck / LocationPuck2D (Mapbox Maps SDK v11): the images
// of the location puck.
package com.mapbox.maps.plugin

import com.mapbox.maps.ImageHolder

sealed class LocationPuck

data class LocationPuck2D(
    val topImage: ImageHolder? = null,
    val bearingImage: ImageHolder? = null,
    val shadowImage: ImageHolder? = null,
) : LocationPuck()
