/*
 * Chooses one map implementation at construction, AMap or Mapbox depending on
 * SPConstants.isUseAMap, and adds it as the only child, filling the frame. Location fixes are then
 * forwarded to that child through the shared interface.
 */
package com.ixrelin.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import com.amap.api.location.AMapLocation
import com.ixrelin.map.constant.SPConstants

class MapViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MapViewInterface {

    /**
     * These are the wrapper's own values; the child keeps its own touchTime and focus state, which
     * these fields do not read.
     */
    override var touchTime = 0L
    override var isCameraFocusEnable = true

    var isAMap = false
        private set

    private val mapViewInterface: MapViewInterface

    init {
        val mapView: FrameLayout

        if (SPConstants.isUseAMap()) {
            isAMap = true
            mapView = AMapViewWrap(context, attrs, defStyleAttr)
            // The cast succeeds because both child classes implement MapViewInterface.
            mapViewInterface = mapView as MapViewInterface
        } else {
            mapView = MapboxViewWrap(context, attrs, defStyleAttr)
            mapViewInterface = mapView as MapViewInterface
        }

        addView(mapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Valid only when isAMap is true; otherwise the cast of the single child throws
     * ClassCastException.
     */
    val aMapView: AMapViewWrap
        get() = children.first() as AMapViewWrap

    /**
     * Valid only when isAMap is false; otherwise the cast throws.
     */
    val mapboxView: MapboxViewWrap
        get() = children.first() as MapboxViewWrap


    override fun onLocationChanged(aMapLocation: AMapLocation) {
        // Any exception from the child is printed and swallowed, so the caller never sees it.
        try {
            mapViewInterface.onLocationChanged(aMapLocation)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
