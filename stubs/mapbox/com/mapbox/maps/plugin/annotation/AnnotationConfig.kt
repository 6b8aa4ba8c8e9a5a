// Stand-in for com.mapbox.maps.plugin.annotation.AnnotationConfig (Mapbox Maps SDK v11).
package com.mapbox.maps.plugin.annotation

data class AnnotationConfig(val layerId: String? = null)
