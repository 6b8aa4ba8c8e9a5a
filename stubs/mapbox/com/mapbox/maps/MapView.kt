// Stand-in for com.mapbox.maps.MapView (Mapbox Maps SDK v11): a plain FrameLayout with a MapboxMap,
// its plugins and view annotations. It draws no map, only its style as a plain background fill;
// touches drag the camera and tap annotations.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.PluginIds
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.mapbox.maps.viewannotation.ViewAnnotationManager

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MapPluginProviderDelegate {

    private val map: MapboxMap = MapboxMap(this)

    @get:JvmName("mapboxMap")
    val mapboxMap: MapboxMap
        get() = map

    fun getMapboxMap(): MapboxMap = map

    val viewAnnotationManager: ViewAnnotationManager = ViewAnnotationManager(this)

    internal val annotationPlugin = AnnotationPlugin(this)
    internal val gesturesPlugin = GesturesPlugin(this)
    private val locationComponentPlugin = LocationComponentPlugin(context)
    private val compassPlugin = CompassPlugin()
    private val scaleBarPlugin = ScaleBarPlugin(map)

    @Suppress("UNCHECKED_CAST")
    override fun <T> getPlugin(id: String): T? = when (id) {
        PluginIds.LOCATION_COMPONENT -> locationComponentPlugin
        PluginIds.ANNOTATION -> annotationPlugin
        PluginIds.GESTURES -> gesturesPlugin
        PluginIds.COMPASS -> compassPlugin
        PluginIds.SCALEBAR -> scaleBarPlugin
        else -> null
    } as T?

    /** Draws the view as it is now (its view annotations and children) and hands the bitmap over. */
    fun snapshot(listener: OnSnapshotReady) {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        Handler(Looper.getMainLooper()).post { listener.onSnapshotReady(bitmap) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewAnnotationManager.updatePositions()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gesturesPlugin.onTouchEvent(event)
        return true
    }

    internal fun onCameraChanged() {
        viewAnnotationManager.updatePositions()
    }

    fun interface OnSnapshotReady {
        fun onSnapshotReady(bitmap: Bitmap)
    }
}
