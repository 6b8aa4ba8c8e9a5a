/*
 * Places an animated SOS marker on an AMap map and keeps it on the latest location fix. The
 * constructor builds four icon frames from one layout, each showing more of the background views,
 * and adds a single marker that cycles through them. onLocationChanged moves that marker and then
 * passes the fix on to the wrapped view, which is cast to a location listener. switchMapType
 * toggles normal and satellite tiles, and release turns off the my-location layer and clears every
 * overlay, including the SOS marker.
 */
package com.ixrelin.map.sos

import android.content.Context
import android.view.View

import androidx.lifecycle.ViewModel

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.Utils
import com.ixrelin.map.AMapViewWrap
import com.ixrelin.map.R

class AMapViewModel(aMapView: AMapViewWrap) : ViewModel(), MapViewInterface {
    private val aMap: AMap = aMapView.map
    /**
     * The wrapped view must also implement AMapLocationListener, or this cast throws
     * ClassCastException while the view model is being built.
     */
    private val aMapLocationListener: AMapLocationListener = aMapView as AMapLocationListener
    /**
     * Added once in init and only repositioned afterwards, so no new marker is created per fix.
     */
    private val sosMarker: Marker

    init {
        val context = Utils.getApp() as Context

        // 创建SOS标记图标（各帧显示的背景层数不同）
        val sosMarkerView1 = View.inflate(context, R.layout.view_map_marker_sos_focus, null)
        // Frame 1 shows no background: INVISIBLE keeps viewBg1's layout space, while GONE drops
        // viewBg2 and viewBg3 entirely.
        sosMarkerView1.findViewById<View>(R.id.viewBg1).visibility = View.INVISIBLE
        sosMarkerView1.findViewById<View>(R.id.viewBg2).visibility = View.GONE
        sosMarkerView1.findViewById<View>(R.id.viewBg3).visibility = View.GONE
        val bitmap1 = BitmapDescriptorFactory.fromView(sosMarkerView1)

        val sosMarkerView2 = View.inflate(context, R.layout.view_map_marker_sos_focus, null)
        sosMarkerView2.findViewById<View>(R.id.viewBg1).visibility = View.INVISIBLE
        sosMarkerView2.findViewById<View>(R.id.viewBg2).visibility = View.GONE
        // Frame 2 differs from frame 1 only in leaving viewBg3 visible.
        val bitmap2 = BitmapDescriptorFactory.fromView(sosMarkerView2)

        val sosMarkerView3 = View.inflate(context, R.layout.view_map_marker_sos_focus, null)
        sosMarkerView3.findViewById<View>(R.id.viewBg1).visibility = View.INVISIBLE
        // Frame 3 also leaves viewBg2 visible; frame 4 shows all three.
        val bitmap3 = BitmapDescriptorFactory.fromView(sosMarkerView3)

        val sosMarkerView4 = View.inflate(context, R.layout.view_map_marker_sos_focus, null)
        val bitmap4 = BitmapDescriptorFactory.fromView(sosMarkerView4)

        // The marker plays the frames in this order, from no background up to all three layers.
        val markerIconList = arrayListOf(bitmap1, bitmap2, bitmap3, bitmap4)

        // 创建SOS标记
        val sosMarkerOptions = MarkerOptions().apply {
            // Centres the icon on the marker position.
            anchor(0.5f, 0.5f)
            icons(markerIconList)
            zIndex(2f)
        }
        // The map owns this marker, so the aMap.clear() call in release() removes it as well.
        sosMarker = aMap.addMarker(sosMarkerOptions)
    }

    override fun switchMapType() {
        // Any type other than normal, such as night, falls to the else branch and returns to
        // normal rather than satellite.
        aMap.mapType = if (aMap.mapType == AMap.MAP_TYPE_NORMAL) {
            AMap.MAP_TYPE_SATELLITE
        } else {
            AMap.MAP_TYPE_NORMAL
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        // 更新定位信息
        sosMarker.position = LatLng(aMapLocation.latitude, aMapLocation.longitude)
        // The marker moves before forwarding, so the wrapped view's listener runs with the marker
        // already at the new fix.
        aMapLocationListener.onLocationChanged(aMapLocation)
    }

    override fun release() {
        aMap.isMyLocationEnabled = false
        aMap.clear()
    }
}
