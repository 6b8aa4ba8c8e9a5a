/*
 * Gives the SOS screen one view model that picks an AMap or Mapbox implementation in loadMap and
 * forwards every call to it. Until loadMap has run, the null-safe delegate makes each call do
 * nothing.
 */
package com.ixrelin.map.sos

import androidx.lifecycle.ViewModel

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.ixrelin.map.MapViewWrapper

class MapViewModel : ViewModel(), MapViewInterface {
    private var mapViewInterface: MapViewInterface? = null
    var mapType: Int = AMap.MAP_TYPE_NORMAL

    fun loadMap(mapView: MapViewWrapper) {
        // A second loadMap replaces the delegate without calling release() on the previous one.
        mapViewInterface = if (mapView.isAMap) {
            AMapViewModel(mapView.aMapView)
        } else {
            MapboxViewModel(mapView.mapboxView)
        }
    }

    override fun switchMapType() {
        mapViewInterface?.switchMapType()
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        mapViewInterface?.onLocationChanged(aMapLocation)
    }

    override fun release() {
        mapViewInterface?.release()
    }
}
