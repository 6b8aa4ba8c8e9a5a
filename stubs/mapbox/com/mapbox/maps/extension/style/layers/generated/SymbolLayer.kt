// Stand-in for com.mapbox.maps.extension.style.layers.generated.SymbolLayer (Mapbox Maps SDK v11).
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

/**
 * Only these five symbol properties exist here, each taking a plain value; the SDK's
 * SymbolLayerDsl has many more, plus Expression overloads.
 */
interface SymbolLayerDsl {
    fun iconImage(iconImage: String): SymbolLayer
    fun iconIgnorePlacement(iconIgnorePlacement: Boolean): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer
    fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer
    fun iconOffset(iconOffset: List<Double>): SymbolLayer
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override fun iconImage(iconImage: String): SymbolLayer = set("icon-image", iconImage)
    override fun iconIgnorePlacement(iconIgnorePlacement: Boolean): SymbolLayer =
        set("icon-ignore-placement", iconIgnorePlacement)
    override fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer = set("icon-allow-overlap", iconAllowOverlap)
    override fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer = set("icon-anchor", iconAnchor.value)
    override fun iconOffset(iconOffset: List<Double>): SymbolLayer = set("icon-offset", iconOffset)

    private fun set(name: String, value: Any): SymbolLayer {
        properties[name] = value
        return this
    }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
