/*
 * Drives an AMap map and relays its events to one OnMapViewListener. It keeps a single position
 * marker and a single accuracy circle, each created on first use and then moved. Location fixes
 * and POI clicks both end in animateTo, which zooms the camera and moves the marker. The city code
 * and country from the last good fix are cached and sent with every finished camera move.
 */
package com.ixrelin.map.search

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.LogUtils
import com.ixrelin.map.AMapViewWrap
import com.ixrelin.map.R
import kotlinx.coroutines.launch

class AMapViewModel(aMapView: AMapViewWrap) : MapViewInterface, ViewModel() {
    private val aMap = aMapView.map
    override var onMapViewListener: MapViewInterface.OnMapViewListener? = null

    private var myLocation: Marker? = null
    private var accuracy: Circle? = null

    private var title: String? = ""
    /**
     * Only fixes with errorCode 0 update these, so camera events before such a fix report empty
     * strings.
     */
    private var cityCode: String? = ""
    private var country: String? = ""

    init {
        aMap.setOnMapLoadedListener {
            // Because the listener runs through viewModelScope, it runs on the main dispatcher and
            // is skipped once the ViewModel is cleared.
            viewModelScope.launch {
                LogUtils.i("handleMessage start aMapLoaded")
                onMapViewListener?.onMapLoaded()
            }
        }
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {}

            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                val center = cameraPosition.target
                // The marker follows the camera centre only while the listener allows it, but the
                // camera change is reported either way.
                if (onMapViewListener?.isMarkMovable() == true) {
                    myLocation?.position = center
                }
                onMapViewListener?.onCameraChanged(center, cityCode, country)
            }
        })
        aMap.addOnPOIClickListener {
            onMapViewListener?.onPOIClick(it)
            animateTo(it.coordinate, it.name)
        }
    }

    override fun animateTo(latLng: LatLng, title: String?) {
        this.title = title
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        // The marker is added on the first call only, and later calls just move it and replace its
        // snippet.
        if (null == myLocation) {
            myLocation = aMap.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm))
                    .anchor(0.5f, 0.8f)
            )
        }

        myLocation?.position = latLng
        myLocation?.snippet = title
    }

    override fun snapshot(callback: (Bitmap) -> Unit) {
        aMap.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(bitmap: Bitmap?) {}

            // Only this two-argument variant forwards the image, and a null bitmap means the
            // callback never runs.
            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                bitmap?.let {
                    callback(it)
                }
            }
        })
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        LogUtils.i(aMapLocation)
        // A failed fix changes nothing: the marker, circle and cached city data stay as they were.
        if (aMapLocation.errorCode == 0) {
            val latLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
            cityCode = aMapLocation.cityCode
            country = aMapLocation.country
            animateTo(latLng, aMapLocation.aoiName)
            // The radius is the fix accuracy, so an accuracy of 35 gives a 35 m circle, which
            // later fixes recentre and resize.
            if (null == accuracy) {
                accuracy = aMap.addCircle(
                    CircleOptions()
                        .center(latLng)
                        .radius(aMapLocation.accuracy.toDouble())
                        .fillColor(0x3000AACC)
                        .strokeWidth(0f)
                )
            }
            accuracy?.center = latLng
            accuracy?.radius = aMapLocation.accuracy.toDouble()
        }
    }
}
