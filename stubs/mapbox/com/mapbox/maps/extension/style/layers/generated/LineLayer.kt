// Stand-in for com.mapbox.maps.extension.style.layers.generated.LineLayer (Mapbox Maps SDK v11).
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

/**
 * Each setter here takes only a plain value, and the SDK's Expression overloads, such as
 * lineWidth(Expression), are absent.
 */
interface LineLayerDsl {
    fun lineCap(lineCap: LineCap): LineLayer
    fun lineJoin(lineJoin: LineJoin): LineLayer
    fun lineWidth(lineWidth: Double): LineLayer
    fun lineGradient(lineGradient: Expression): LineLayer
    fun linePattern(linePattern: String): LineLayer
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override fun lineCap(lineCap: LineCap): LineLayer = set("line-cap", lineCap.value)
    override fun lineJoin(lineJoin: LineJoin): LineLayer = set("line-join", lineJoin.value)
    override fun lineWidth(lineWidth: Double): LineLayer = set("line-width", lineWidth)
    override fun lineGradient(lineGradient: Expression): LineLayer = set("line-gradient", lineGradient)
    override fun linePattern(linePattern: String): LineLayer = set("line-pattern", linePattern)

    private fun set(name: String, value: Any): LineLayer {
        properties[name] = value
        return this
    }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
