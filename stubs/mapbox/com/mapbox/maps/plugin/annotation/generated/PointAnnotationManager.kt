// Stand-in for com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager (Mapbox Maps SDK
// v11): keeps the point annotations and hands taps on their icons to the click listeners.
@file:JvmName("PointAnnotationManagerKt")

package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import java.util.concurrent.CopyOnWriteArrayList

class PointAnnotationManager internal constructor(
    private val mapView: MapView,
    internal val annotationConfig: AnnotationConfig?,
) {
    /** In creation order; later ones are drawn on top. */
    internal val annotations = CopyOnWriteArrayList<PointAnnotation>()
    private val clickListeners = CopyOnWriteArrayList<OnPointAnnotationClickListener>()

    fun create(option: PointAnnotationOptions): PointAnnotation =
        PointAnnotation(option).also { annotations.add(it) }

    fun create(options: List<PointAnnotationOptions>): List<PointAnnotation> = options.map { create(it) }

    /** Nothing is drawn, so the changed annotation needs no redraw. */
    fun update(annotation: PointAnnotation) {
    }

    fun delete(annotations: List<PointAnnotation>) {
        this.annotations.removeAll(annotations.toSet())
    }

    fun deleteAll() {
        annotations.clear()
    }

    fun addClickListener(onPointAnnotationClickListener: OnPointAnnotationClickListener) {
        clickListeners.add(onPointAnnotationClickListener)
    }

    /** Offers the topmost annotation whose icon is under (x, y) to the listeners. */
    internal fun onClick(x: Float, y: Float): Boolean {
        // Topmost here means last created, and the hit box is the icon bitmap's size placed at
        // pixelForCoordinate with the anchor and offset applied; symbolSortKey and text are
        // ignored. Mapbox instead finds the clicked annotation by querying the features it
        // rendered.
        val hit = annotations.lastOrNull { iconContains(it, x.toDouble(), y.toDouble()) } ?: return false
        return clickListeners.any { it.onAnnotationClick(hit) }
    }

    private fun iconContains(annotation: PointAnnotation, x: Double, y: Double): Boolean {
        val point = annotation.point ?: return false
        val bitmap = annotation.iconImageBitmap
            ?: annotation.iconImage?.let { mapView.mapboxMap.style?.images?.get(it) }
            ?: return false
        val pixel = mapView.mapboxMap.pixelForCoordinate(point)
        val width = bitmap.width.toDouble()
        val height = bitmap.height.toDouble()
        var left = pixel.x - width / 2
        var top = pixel.y - height / 2
        when (annotation.iconAnchor) {
            IconAnchor.LEFT -> left = pixel.x
            IconAnchor.BOTTOM -> top = pixel.y - height
            else -> Unit
        }
        annotation.iconOffset?.takeIf { it.size >= 2 }?.let {
            left += it[0]
            top += it[1]
        }
        return x >= left && x <= left + width && y >= top && y <= top + height
    }
}

fun AnnotationPlugin.createPointAnnotationManager(annotationConfig: AnnotationConfig? = null): PointAnnotationManager =
    PointAnnotationManager(mapView, annotationConfig).also { managers.add(it) }
