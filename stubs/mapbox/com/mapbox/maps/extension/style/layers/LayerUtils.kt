// Stand-in for the Mapbox Maps SDK v11 layer helpers (com.mapbox.maps.extension.style.layers).
@file:JvmName("LayerUtils")

package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

/** Adds the layer on top; a layer id can be added once per style. */
fun Style.addLayer(layer: Layer) {
    addLayerChecked(layer, null)
}
