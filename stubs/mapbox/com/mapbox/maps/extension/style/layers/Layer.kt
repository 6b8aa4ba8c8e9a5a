// Stand-in for com.mapbox.maps.extension.style.layers.Layer (Mapbox Maps SDK v11): a style layer and
// the paint and layout properties set on it.
package com.mapbox.maps.extension.style.layers

abstract class Layer(val layerId: String, val sourceId: String) {
    /** Property name (as in the style spec, e.g. "line-width") to value. */
    internal val properties = LinkedHashMap<String, Any>()
}
