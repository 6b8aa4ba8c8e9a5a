/*
 * Picks an AMap or Mapbox implementation when loadMap runs and forwards each interface call to it.
 * Before loadMap, every call does nothing.
 */
package com.ixrelin.map.mapguide

import androidx.lifecycle.ViewModel
import com.amap.api.location.AMapLocation
import com.ixrelin.map.MapViewWrapper
import com.ixrelin.map.model.GuideLocOV

class MapViewModel : ViewModel(), MapViewInterface {

    private var mapViewInterface: MapViewInterface? = null

    fun loadMap(mapView: MapViewWrapper) {
        // The wrapper's isAMap flag decides which of its two views backs every later call.
        mapViewInterface = if (mapView.isAMap) {
            AMapViewModel(mapView.aMapView)
        } else {
            MapboxViewModel(mapView.mapboxView)
        }
    }

    /**
     * Marker click listeners are passed on only to the Mapbox backend; with AMap, or before
     * loadMap, the listener is ignored.
     */
    fun setOnMarkerClickListener(listener: OnMapBoxMarkerClickListener) {
        if (mapViewInterface is MapboxViewModel) {
            (mapViewInterface as MapboxViewModel).setOnMarkerClickListener(listener)
        }
    }

    override fun release() {
        mapViewInterface?.release()
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        mapViewInterface?.onLocationChanged(aMapLocation)
    }

    override fun onMapLoaded() {
        mapViewInterface?.onMapLoaded()
    }

    override fun setMapGuide(mapGuides: List<GuideLocOV>) {
        mapViewInterface?.setMapGuide(mapGuides)
    }

}
