// Stand-in for com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener (Mapbox Maps
// SDK v11). Returning true consumes the click.
package com.mapbox.maps.plugin.annotation.generated

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}
