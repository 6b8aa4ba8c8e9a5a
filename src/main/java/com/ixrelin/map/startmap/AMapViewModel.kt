/*
 * Draws a GPS signal-strength marker on an AMap map at each location fix. Every fix removes the
 * previous overlays and adds a fresh marker whose icon is rendered from a layout, with its
 * intensity set from the fix's trustedLevel.
 */
package com.ixrelin.map.startmap

import android.content.Context
import android.view.View

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.Utils
import com.ixrelin.map.AMapViewWrap
import com.ixrelin.map.R
import com.ixrelin.map.widget.GPSIntensityView

class AMapViewModel(aMapView: AMapViewWrap) : MapViewModel() {
    private val aMap: AMap = aMapView.map

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        val latLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
        // Passing true keeps the my-location overlay and removes the other markers, so only one
        // GPS marker exists at a time.
        aMap.clear(true)

        val context = Utils.getApp() as Context

        val gpsMarkerView = View.inflate(context, R.layout.map_marker_gps_intensity, null)
        gpsMarkerView.findViewById<GPSIntensityView>(R.id.gpsIntensityView).setIntensity(aMapLocation.trustedLevel)

        val gpsMarkerOptions = MarkerOptions().apply {
            // A vertical anchor of 1.3 lies below the icon's bottom edge, so the icon floats above
            // the point by 0.3 of its height.
            anchor(0.5f, 1.3f)
            zIndex(3f)
            position(latLng)
            // fromView takes a bitmap snapshot now, so the inflated view is not needed after this
            // call.
            icon(BitmapDescriptorFactory.fromView(gpsMarkerView))
        }
        aMap.addMarker(gpsMarkerOptions)
    }
}
