// Stand-in for com.mapbox.maps.viewannotation.ViewAnnotationManager (Mapbox Maps SDK v11): inflates
// each view annotation into the map view and keeps it over its coordinate as the camera moves.
package com.mapbox.maps.viewannotation

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions

class ViewAnnotationManager internal constructor(private val mapView: MapView) {

    private val annotations = LinkedHashMap<View, ViewAnnotationOptions>()

    fun addViewAnnotation(@LayoutRes resId: Int, options: ViewAnnotationOptions): View {
        val view = LayoutInflater.from(mapView.context).inflate(resId, mapView, false)
        annotations[view] = options
        mapView.addView(view)
        place(view, options)
        return view
    }

    fun removeViewAnnotation(view: View): Boolean {
        annotations.remove(view) ?: return false
        mapView.removeView(view)
        return true
    }

    fun removeAllViewAnnotations() {
        annotations.keys.forEach { mapView.removeView(it) }
        annotations.clear()
    }

    internal fun updatePositions() {
        annotations.forEach { (view, options) -> place(view, options) }
    }

    /** Puts the anchor side of the view on the coordinate; offsetX moves right, offsetY moves up. */
    private fun place(view: View, options: ViewAnnotationOptions) {
        val point = options.geometry as? Point ?: return
        val pixel = mapView.mapboxMap.pixelForCoordinate(point)
        val width = (view.width.takeIf { it > 0 } ?: view.measuredWidth).toDouble()
        val height = (view.height.takeIf { it > 0 } ?: view.measuredHeight).toDouble()
        val anchorConfig = options.variableAnchors?.firstOrNull()
        var left = pixel.x - width / 2
        var top = pixel.y - height / 2
        when (anchorConfig?.anchor) {
            ViewAnnotationAnchor.TOP -> top = pixel.y
            ViewAnnotationAnchor.BOTTOM -> top = pixel.y - height
            ViewAnnotationAnchor.LEFT -> left = pixel.x
            else -> Unit
        }
        left += anchorConfig?.offsetX ?: 0.0
        top -= anchorConfig?.offsetY ?: 0.0
        view.translationX = (left - view.left).toFloat()
        view.translationY = (top - view.top).toFloat()
    }
}
