/*
 * Wraps the Mapbox MapView so that it offers the same interface as the AMap wrapper while taking
 * fixes in AMap's location type. On each attach, setUpMap sets the zoom and loads a street style
 * that holds a marker image, a GeoJSON source and a symbol layer drawing that image at the
 * source's geometry. It also hides the scale bar and compass, and registers a move listener once.
 * Every fix moves the marker through the shared source, but the camera recenters and rotates only
 * when no pan has ended in the last ten seconds.
 */
package com.ixrelin.map

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.TimeUtils
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.image.image
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.scalebar.scalebar
import com.ixrelin.map.utils.CoordinateConvert

class MapboxViewWrap @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MapView(context, attrs, defStyleAttr), MapViewInterface {

    override var touchTime = 0L
    /**
     * Created once per view and added to every loaded style, so geometry updates from
     * onLocationChanged and showLocationPoint move the marker drawn by the layer that uses this
     * source id.
     */
    private val geojsonSource: GeoJsonSource = geoJsonSource("source-id-my-location")
    override var isCameraFocusEnable = true
    /**
     * Prevents stacked listeners, because setUpMap runs again on every attach.
     */
    private var isMoveListenerAdded = false

    companion object {
        const val MY_LOCATION_LAYER_ID = "layer-id-my-location"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setUpMap()
    }


    private fun setUpMap() {
        // Only the zoom is set here, to the interface default of 15; the center comes later from
        // onLocationChanged.
        this.mapboxMap.setCamera(
            CameraOptions.Builder().zoom(zoom.toDouble()).build()
        )
        this.getMapboxMap()
            .loadStyle(
                style("mapbox://styles/mapbox/streets-v12") {
                    // Create and add marker icon to be displayed on current location
                    val drawable =
                        ContextCompat.getDrawable(this@MapboxViewWrap.context, R.drawable.marker_mine)!!
                            .toBitmap()
                    +image("marker_icon_my_location", drawable)

                    // Create and add source to hold user location data
                    +geojsonSource

                    // Create and add layer referencing the source above.
                    +symbolLayer(MY_LOCATION_LAYER_ID, "source-id-my-location") {
                        // Must match the image name registered above.
                        iconImage("marker_icon_my_location")
                        iconIgnorePlacement(true)
                        // With both flags set, the marker is drawn even where it collides with
                        // labels or other symbols.
                        iconAllowOverlap(true)
                    }
                }) {
                // This runs once the style has loaded. Configuration.locales exists from API 24,
                // and older versions fall back to the deprecated single locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.localizeLabels(resources.configuration.locales[0])
                } else {
                    it.localizeLabels(resources.configuration.locale)
                }
            }
        this.scalebar.apply {
            enabled = false
        }

        this.compass.apply {
            enabled = false
        }

        // Only the end of a move gesture records touchTime.
        if (!isMoveListenerAdded) this.getMapboxMap().addOnMoveListener(object : OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
            }

            override fun onMove(detector: MoveGestureDetector): Boolean {
                // Returning false leaves the pan to the map's default gesture handling.
                return false
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                //记录触摸时间
                touchTime = TimeUtils.getNowMills()
            }
        })
        isMoveListenerAdded = true
    }


    override fun onLocationChanged(aMapLocation: AMapLocation) {
        val point = CoordinateConvert.aMap2MapBox(aMapLocation)
        // Example: a pan ending at 5000 ms and a fix at 13000 ms give 8000, so the camera stays
        // put and focus turns off, while the marker still moves. A fix at 16000 ms gives 11000, so
        // the camera recenters with the fix bearing and keeps its current zoom.
        if (TimeUtils.getNowMills() - touchTime > 10 * 1000) {
            isCameraFocusEnable = true
            //更新摄像机视角
            mapboxMap.setCamera(
                CameraOptions.Builder()
                    .center(point)
                    .bearing(aMapLocation.bearing.toDouble())
                    .build()
            )
        } else {
            isCameraFocusEnable = false
        }
        //更新点的位置
        geojsonSource.geometry(point)
    }

    /**
     * Moves the marker without touching the camera or isCameraFocusEnable.
     */
    fun showLocationPoint(aMapLocation: AMapLocation) {
        //更新点的位置
        val point = CoordinateConvert.aMap2MapBox(aMapLocation)
        geojsonSource.geometry(point)
    }

}
