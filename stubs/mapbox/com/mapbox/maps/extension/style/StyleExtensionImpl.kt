// Stand-in for the Mapbox Maps SDK v11 style DSL (com.mapbox.maps.extension.style): a style URI with
// the images, sources and layers to add once it has loaded.
package com.mapbox.maps.extension.style

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.image.StyleImage
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class StyleExtensionImpl private constructor(
    val style: String,
    private val images: List<StyleImage>,
    private val sources: List<Source>,
    private val layers: List<Layer>,
) {
    internal fun applyTo(target: Style) {
        images.forEach { it.bindTo(target) }
        sources.forEach { it.bindTo(target) }
        layers.forEach { target.addLayerChecked(it, null) }
    }

    class Builder(private val style: String) {
        private val images = ArrayList<StyleImage>()
        private val sources = ArrayList<Source>()
        private val layers = ArrayList<Layer>()

        operator fun StyleImage.unaryPlus() {
            images.add(this)
        }

        operator fun Source.unaryPlus() {
            sources.add(this)
        }

        /**
         * Unlike the SDK style DSL, this builder has no layerAtPosition, so applyTo stacks every
         * layer on top, in the order it was added.
         */
        operator fun Layer.unaryPlus() {
            layers.add(this)
        }

        fun build(): StyleExtensionImpl = StyleExtensionImpl(style, images, sources, layers)
    }
}

fun style(style: String, block: StyleExtensionImpl.Builder.() -> Unit): StyleExtensionImpl =
    StyleExtensionImpl.Builder(style).apply(block).build()
