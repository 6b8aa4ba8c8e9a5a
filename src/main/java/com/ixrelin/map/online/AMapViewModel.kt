/*
 * Runs an AMap map behind the shared map interface. A touch listener tracks whether a finger is on
 * the map, gesture settings lock and unlock panning and zoom, and location updates go to the
 * wrapping view. Each track segment is drawn as its own gradient polyline. The polylines are
 * created on first use and then updated in place, with their options and map objects kept in two
 * parallel lists that release empties.
 */
package com.ixrelin.map.online

import android.view.MotionEvent

import androidx.lifecycle.ViewModel

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.blankj.utilcode.util.ColorUtils
import com.ixrelin.map.AMapViewWrap
import com.ixrelin.map.R
import com.ixrelin.map.model.LocOV
import com.ixrelin.map.utils.MotionUtils
import com.ixrelin.map.MapViewInterface as MapViewWrapInterface

class AMapViewModel(aMapView: AMapViewWrap) : ViewModel(), MapViewInterface {
    private val aMap: AMap = aMapView.map
    private val mapViewWrapInterface: MapViewWrapInterface = aMapView as MapViewWrapInterface
    private var isMapTouched = false

    init {
        // Only ACTION_DOWN and ACTION_UP change the flag; every other action leaves it as it was.
        aMap.setOnMapTouchListener {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> isMapTouched = true
                MotionEvent.ACTION_UP -> isMapTouched = false
            }
        }
    }

    override fun isMapTouched(): Boolean {
        return isMapTouched
    }

    override fun setMapTouched(isMapTouched: Boolean) {
        this.isMapTouched = isMapTouched
    }

    override fun lock() {
        aMap.uiSettings.run {
            isScrollGesturesEnabled = false
            isZoomGesturesEnabled = false
            // 锁定时仍保留旋转手势
            isRotateGesturesEnabled = true
        }
    }

    override fun unlock() {
        aMap.uiSettings.run {
            isScrollGesturesEnabled = true
            isZoomGesturesEnabled = true
            isRotateGesturesEnabled = true
        }
    }

    /**
     * Resets the wrap's touch time to 0 and turns camera focus back on before handing over the
     * location, so the wrap gets this fix with focus enabled.
     */
    override fun focusMe(aMapLocation: AMapLocation) {
        mapViewWrapInterface.touchTime = 0
        mapViewWrapInterface.isCameraFocusEnable = true
        onLocationChanged(aMapLocation)
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        mapViewWrapInterface.onLocationChanged(aMapLocation)
    }


    /**
     * 绘制的线段
     */
    private val polylineOptionList: MutableList<PolylineOptions> = mutableListOf()
    private val polylineList: MutableList<Polyline> = mutableListOf()
    /**
     * Segment i is drawn by the i-th polyline. One color is computed from each point's speed, so
     * the color list ends up the same length as the point list.
     */
    override fun updatePolyline(list: List<List<LocOV>>, isPaused: Boolean) {
        //修改polyOption颜色
        list.forEachIndexed { index, locOVS ->
            val (polylineOptions, polyline) = getPolylineOptionsPair(index)
            polylineOptions.colorValues.clear()
            locOVS.forEach {
                polylineOptions.colorValues.add(MotionUtils.getLineColor(it.speed))
            }
            // Hands the refilled color list back to the options and applies the options to the
            // polyline that is already drawn.
            polylineOptions.colorValues(polylineOptions.colorValues)
            polyline.setOptions(polylineOptions)

            polyline.points = locOVS.map {
                LatLng(it.latitude, it.longitude)
            }
        }
    }

    /**
     * forEachIndexed passes indices in order, so a missing index always equals the current list
     * size. For example, with two polylines, index 2 creates a third one and appends it to both
     * lists, which keeps them the same length.
     */
    private fun getPolylineOptionsPair(index: Int): Pair<PolylineOptions, Polyline> {
        return if (index < polylineOptionList.size) {
            polylineOptionList[index] to polylineList[index]
        } else {
            PolylineOptions().run {
                color(ColorUtils.getColor(R.color.path_line_slow))
                width(15f)
                useGradient(true)
                colorValues(mutableListOf())
                polylineOptionList.add(this)
                val polyline = aMap.addPolyline(this)
                polylineList.add(polyline!!)
                this to polyline
            }
        }
    }

    /**
     * Emptying both lists after clear means the next updatePolyline creates new polylines starting
     * from index 0.
     */
    override fun release() {
        aMap.isMyLocationEnabled = false
        aMap.clear()
        polylineOptionList.clear()
        polylineList.clear()
    }
}
