/*
 * Fronts whichever map backend loadMap picks, forwards each interface call to it, and releases it
 * when this view model is cleared. Until loadMap runs, the safe calls make every forwarded call a
 * no-op.
 */
package com.ixrelin.map.online

import androidx.lifecycle.ViewModel

import com.amap.api.location.AMapLocation
import com.ixrelin.map.MapViewWrapper
import com.ixrelin.map.model.LocOV

class MapViewModel : ViewModel(), MapViewInterface {
    /**
     * This flag is kept here and is not forwarded to the backend.
     */
    private var isMapTouched = false
    private var mapViewInterface: MapViewInterface? = null
    private var dataSource: String =""

    fun getDataSource(): String {
        return dataSource
    }

    override fun isMapTouched(): Boolean {
        return isMapTouched
    }

    override fun setMapTouched(isMapTouched: Boolean) {
        this.isMapTouched = isMapTouched
    }

    /**
     * mapView.isAMap selects AMap or Mapbox and sets the matching source label that getDataSource
     * returns.
     */
    fun loadMap(mapView: MapViewWrapper) {
        mapViewInterface = if (mapView.isAMap) {
            dataSource = "数据来源：高德地图"
            AMapViewModel(mapView.aMapView)
        } else {
            dataSource = "数据来源：Mapbox"
            MapboxViewModel(mapView.mapboxView)
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        mapViewInterface?.onLocationChanged(aMapLocation)
    }

    override fun lock() {
        mapViewInterface?.lock()
    }

    override fun unlock() {
        mapViewInterface?.unlock()
    }

    /**
     * Any exception the backend throws while drawing is printed and swallowed, so callers never
     * see it.
     */
    override fun updatePolyline(list: List<List<LocOV>>, isPaused: Boolean) {
        kotlin.runCatching {
            mapViewInterface?.updatePolyline(list, isPaused)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun focusMe(aMapLocation: AMapLocation) {
        mapViewInterface?.focusMe(aMapLocation)
    }

    override fun release() {
        mapViewInterface?.release()
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }
}
