/*
 * Drives a Mapbox map with one position marker and an optional info bubble, and reports the camera
 * center, with the last city code and country, to onMapViewListener. The init block wires three
 * callbacks: map loaded, camera changed and move gesture. Camera changes move the marker while it
 * still sits at longitude 0.0 or while the listener allows moving. They are reported at once
 * unless a drag is under way; during a drag the bubble is removed and the report is retried after
 * 10 ms. animateTo and onLocationChanged convert incoming LatLng values to a Point and push them
 * into the camera and the marker.
 */
package com.ixrelin.map.search

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.viewannotation.geometry
import com.ixrelin.map.MapboxViewWrap
import com.ixrelin.map.R
import com.ixrelin.map.utils.CoordinateConvert

import java.lang.ref.WeakReference

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapboxViewModel(mapboxView: MapboxViewWrap) : ViewModel(), MapViewInterface {

    /**
     * The view is held weakly, and later calls skip their work through safe calls once it is gone;
     * the mapboxMap line below, however, dereferences it with !! during construction.
     */
    private val mapViewRef = mapboxView.let { WeakReference(it) }

    private val mapboxMap: MapboxMap = mapViewRef.get()!!.mapboxMap

    private val pointAnnotationManager = mapboxView.annotations.createPointAnnotationManager(
        AnnotationConfig(layerId = "LayerPositionMarker")
    )
    private var pointAnnotation: PointAnnotation?
    private var title: String? = ""
    private var cityCode: String? = ""
    private var country: String? = ""

    override var onMapViewListener: MapViewInterface.OnMapViewListener? = null

    init {
        mapboxMap.subscribeMapLoaded {
            viewModelScope.launch {
                LogUtils.i("handleMessage start MapLoaded")
                onMapViewListener?.onMapLoaded()
            }
        }
        // Longitude 0.0 works as a not-yet-placed marker: the camera listener snaps a marker at
        // 0.0 to the center even when the listener forbids moving.
        val pointAnnotationOptions: PointAnnotationOptions = PointAnnotationOptions()
            .withIconImage(ImageUtils.getBitmap(R.drawable.arm))
            .withGeometry(Point.fromLngLat(0.0, 0.0))
        pointAnnotation = pointAnnotationManager.create(pointAnnotationOptions)
        pointAnnotationManager.addClickListener(OnPointAnnotationClickListener {
            createInfoView(it.point)
            true
        })

        mapboxMap?.subscribeCameraChanged {
            val point = it.cameraState.center
            // Example: the marker starts at (0,0) and isMarkMovable is false, so the first camera
            // change moves it to the center. From then on its longitude is nonzero, and it only
            // moves here if isMarkMovable returns true. A real longitude of exactly 0.0 also
            // matches.
            if (pointAnnotation?.point?.longitude() == 0.0 || onMapViewListener?.isMarkMovable() == true) {
                pointAnnotation?.let { annotation ->
                    annotation.point = point
                    pointAnnotationManager.update(annotation)
                }
            }
            if (!isMoving) {
                onMapViewListener?.onCameraChanged(
                    CoordinateConvert.point2LatLng(
                        point
                    ), cityCode, country
                )
                LogUtils.i("onCameraChanged not move")
            } else {
                // Each camera change during a drag schedules one such check. The center is only
                // reported if onMoveEnd has cleared isMoving within the 10 ms.
                viewModelScope.launch {
                    // Report the change only once the move gesture has ended
                    delay(10)
                    if (!isMoving) {
                        onMapViewListener?.onCameraChanged(
                            CoordinateConvert.point2LatLng(
                                point
                            ), cityCode, country
                        )
                        LogUtils.i("onCameraChanged move")
                    }
                }
                // With the title emptied, later marker clicks only remove a bubble through
                // createInfoView and never show one, until animateTo sets a new title.
                title = ""
                var viewAnnotationManager = mapViewRef.get()?.viewAnnotationManager
                if (infoViewAnnotationRef != null) {
                    infoViewAnnotationRef?.get()?.let { view ->
                        viewAnnotationManager?.removeViewAnnotation(view)
                        infoViewAnnotationRef?.clear()
                    }
                }
            }
        }

        mapboxMap.addOnMoveListener(object : OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
                isMoving = true
            }

            override fun onMove(detector: MoveGestureDetector): Boolean {
                // Returning false lets the map keep handling the pan, so this listener only tracks
                // when the gesture begins and ends.
                return false
            }

            // isMoving is cleared before the report, so delayed checks that run after this also
            // report the center.
            override fun onMoveEnd(detector: MoveGestureDetector) {
                isMoving = false
                onMapViewListener?.onCameraChanged(
                    CoordinateConvert.point2LatLng(
                        mapboxMap.cameraState.center
                    ), cityCode, country
                )
            }

        })
    }

    /**
     * Points at the single bubble currently shown; it is cleared whenever that bubble is removed.
     */
    private var infoViewAnnotationRef: WeakReference<View>? = null

    /**
     * Any existing bubble is removed first, so at most one is tracked. A null or empty title
     * therefore turns a marker click into a plain hide. The BOTTOM anchor with a dp_22 pixel
     * offsetY places the bubble relative to the marker point, and tapping the bubble removes it.
     */
    private fun createInfoView(point: Point) {
        var view: View? = null
        var viewAnnotationManager = mapViewRef.get()?.viewAnnotationManager
        if (infoViewAnnotationRef != null) {
            infoViewAnnotationRef?.get()?.let { temp ->
                viewAnnotationManager?.removeViewAnnotation(temp)
                infoViewAnnotationRef?.clear()
            }
        }
        if (title.isNullOrEmpty()) return
        view = viewAnnotationManager?.addViewAnnotation(
            resId = R.layout.view_info_window_mapbox,
            options = ViewAnnotationOptions.Builder().apply {
                geometry(point)
                variableAnchors(
                    listOf(
                        ViewAnnotationAnchorConfig.Builder().apply {
                            anchor(ViewAnnotationAnchor.BOTTOM)
                            offsetX(0.0)
                            offsetY(
                                Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_22).toDouble()
                            )
                        }.build()
                    )
                )
            }.build()
        )
        view?.findViewById<TextView>(R.id.txtInfoWindow)?.text = title
        view?.let { temp ->
            temp.setOnClickListener {
                viewAnnotationManager?.removeViewAnnotation(temp)
                infoViewAnnotationRef?.clear()
            }
        }
        infoViewAnnotationRef = WeakReference(view)
    }


    /**
     * Setting the camera fires the camera-changed callback, which may already move the marker. The
     * explicit update below also covers a marker that is not movable.
     */
    override fun animateTo(latLng: LatLng, title: String?) {
        this.title = title
        val point = CoordinateConvert.gcj2Point(latLng)
        mapViewRef.get()?.mapboxMap?.setCamera(
            CameraOptions.Builder()
                .center(point)
                .build()
        )
        // The marker moves to the new point even when it does not follow the camera, as on AMap.
        pointAnnotation?.let { annotation ->
            annotation.point = point
            pointAnnotationManager.update(annotation)
        }
        // The bubble is only redrawn at the new point when one is on screen and the marker follows
        // the camera, so animateTo never opens a bubble by itself.
        if (onMapViewListener?.isMarkMovable() == true) {
            if (infoViewAnnotationRef?.get() != null) {
                createInfoView(point)
            }
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        // Only fixes with errorCode 0 are used. The AOI name becomes the bubble title, and city
        // code and country are kept for later camera reports.
        if (aMapLocation.errorCode == 0) {
            val lastLatLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
            cityCode = aMapLocation.cityCode
            country = aMapLocation.country
            animateTo(lastLatLng, aMapLocation.aoiName)
        }
    }


    /**
     * The callback only runs for a non-null bitmap, and never runs once the view has been
     * released.
     */
    override fun snapshot(callback: (Bitmap) -> Unit) {
        mapViewRef.get()?.snapshot {
            it?.let {
                callback(it)
            }
        }
    }


    companion object {
        /**
         * This flag lives in the companion object, so every instance shares it; it is set by the
         * move listener and read by the camera callback.
         */
        var isMoving = false
    }
}
