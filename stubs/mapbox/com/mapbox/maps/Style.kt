// Stand-in for com.mapbox.maps.Style (Mapbox Maps SDK v11): one loaded style with the sources, layers
// (bottom to top) and images the code adds. Nothing is drawn.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import java.util.Locale

class Style internal constructor(internal val styleUri: String) {

    internal val sources = LinkedHashMap<String, Source>()

    /** Bottom to top, as they would be drawn. */
    internal val layers = ArrayList<Layer>()

    internal val images = HashMap<String, Bitmap>()

    /** Language of the labels, set by localizeLabels. */
    internal var labelsLocale: Locale? = null

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.layerId == layerId }

    fun removeStyleLayer(layerId: String) {
        layers.removeAll { it.layerId == layerId }
    }

    fun removeStyleSource(sourceId: String) {
        sources.remove(sourceId)
    }

    /**
     * Moves a layer above or below another one, or to an index. Nothing moves when the layer or the
     * reference layer is not in the style.
     */
    fun moveStyleLayer(layerId: String, layerPosition: LayerPosition?) {
        val layer = layers.firstOrNull { it.layerId == layerId } ?: return
        val rest = layers.filter { it !== layer }
        val index = indexFor(rest, layerPosition) ?: return
        layers.clear()
        layers.addAll(rest)
        layers.add(index, layer)
    }

    /** Adds the image, replacing one with the same id. */
    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    internal fun addSourceChecked(source: Source) {
        if (sources.containsKey(source.sourceId)) {
            throw MapboxStyleException("Source ${source.sourceId} already exists")
        }
        sources[source.sourceId] = source
    }

    internal fun addLayerChecked(layer: Layer, layerPosition: LayerPosition?) {
        if (styleLayerExists(layer.layerId)) {
            throw MapboxStyleException("Layer ${layer.layerId} already exists")
        }
        val index = indexFor(layers, layerPosition)
            ?: throw MapboxStyleException("Layer ${layer.layerId} has no valid position")
        layers.add(index, layer)
    }

    private fun indexFor(list: List<Layer>, position: LayerPosition?): Int? {
        val above = position?.above
        val below = position?.below
        val at = position?.at
        return when {
            above != null -> list.indexOfFirst { it.layerId == above }.takeIf { it >= 0 }?.plus(1)
            below != null -> list.indexOfFirst { it.layerId == below }.takeIf { it >= 0 }
            at != null -> at.coerceIn(0, list.size)
            else -> list.size
        }
    }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
