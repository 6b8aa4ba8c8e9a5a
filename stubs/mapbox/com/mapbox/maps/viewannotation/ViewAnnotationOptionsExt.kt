// Stand-in for the Mapbox Maps SDK v11 view annotation helpers (com.mapbox.maps.viewannotation).
@file:JvmName("ViewAnnotationOptionsKtx")

package com.mapbox.maps.viewannotation

import com.mapbox.geojson.Geometry
import com.mapbox.maps.ViewAnnotationOptions

fun ViewAnnotationOptions.Builder.geometry(geometry: Geometry): ViewAnnotationOptions.Builder {
    this.geometry = geometry
    return this
}

fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()
