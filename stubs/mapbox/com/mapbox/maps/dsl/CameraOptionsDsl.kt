// Stand-in for com.mapbox.maps.dsl.cameraOptions (Mapbox Maps SDK v11).
@file:JvmName("CameraOptionsDsl")

package com.mapbox.maps.dsl

import com.mapbox.maps.CameraOptions

fun cameraOptions(block: CameraOptions.Builder.() -> Unit): CameraOptions =
    CameraOptions.Builder().apply(block).build()
