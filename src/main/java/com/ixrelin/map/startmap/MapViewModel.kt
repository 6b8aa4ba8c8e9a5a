/*
 * Chooses AMap or Mapbox in loadMap and fans each location fix out to two receivers: the wrapped
 * map view, through MapViewInterface, and an engine-specific subclass that draws the GPS marker.
 * Both are null until loadMap runs, so fixes that arrive earlier are dropped.
 */
package com.ixrelin.map.startmap

import androidx.lifecycle.ViewModel

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.ixrelin.map.MapViewInterface
import com.ixrelin.map.MapViewWrapper

open class MapViewModel : ViewModel(), AMapLocationListener {
    private var mapViewInterface: MapViewInterface? = null
    /**
     * Holds a subclass instance that is used here only as a location listener.
     */
    private var mapViewModel: AMapLocationListener? = null

    fun loadMap(mapView: MapViewWrapper) {
        if (mapView.isAMap) {
            val aMapView = mapView.aMapView
            mapViewModel = AMapViewModel(aMapView)
            mapViewInterface = aMapView
        } else {
            val mapboxView = mapView.mapboxView
            mapViewModel = MapboxViewModel(mapboxView)
            mapViewInterface = mapboxView
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        // The map view receives the fix first, and then the marker view model draws it.
        mapViewInterface?.onLocationChanged(aMapLocation)
        mapViewModel?.onLocationChanged(aMapLocation)
    }
}
