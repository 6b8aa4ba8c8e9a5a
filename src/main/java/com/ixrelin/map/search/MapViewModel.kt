/*
 * Picks the AMap or Mapbox implementation of MapViewInterface from the wrapper, then forwards map
 * calls and location fixes to it. Call loadMap first: until then the delegates are null and every
 * call does nothing. Each fix reaches the map view wrapper before the delegate.
 */
package com.ixrelin.map.search

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.ixrelin.map.AMapViewWrap
import com.ixrelin.map.MapViewWrapper
import com.ixrelin.map.MapboxViewWrap
import com.ixrelin.map.location.LocationViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

class MapViewModel : MapViewInterface, ViewModel() {
    override var onMapViewListener: MapViewInterface.OnMapViewListener? = null

    private var mapViewInterface: MapViewInterface? = null
    private var mapViewModel: AMapLocationListener? = null

    private var locationViewModel: LocationViewModel? = null
    var dataSource = ""
        private set

    fun loadMap(mapView: MapViewWrapper) {
        if (mapView.isAMap) {
            dataSource = "数据来源：高德地图"
            val aMapView = mapView.aMapView
            mapViewInterface = AMapViewModel(aMapView)
            mapViewModel = aMapView
        } else {
            dataSource = "数据来源：Mapbox"
            val mapboxView = mapView.mapboxView
            mapViewInterface = MapboxViewModel(mapboxView)
            mapViewModel = mapboxView
        }
        // The listener is copied only here, so a listener set after loadMap never reaches the
        // delegate.
        mapViewInterface?.onMapViewListener = onMapViewListener
        locationViewModel = LocationViewModel().also {
            it.setLocationListener(this)
        }
    }

    fun startLocation(isManual: Boolean) {
        locationViewModel?.startLocation(isManual)
    }

    override fun animateTo(latLng: LatLng, title: String?) {
        mapViewInterface?.animateTo(latLng, title)
    }

    override fun snapshot(callback: (Bitmap) -> Unit) {
        mapViewInterface?.snapshot {
            // Crop a centred square of at most 320 px from the screenshot
            val min = min(min(it.width, it.height), 320)
            // A 1080×1920 shot gives a 320 px square from (380, 800), and a 200×400 shot gives a
            // 200 px square from (0, 100).
            val bitmap = Bitmap.createBitmap(
                it, (it.width - min) / 2, (it.height - min) / 2, min, min
            )
            // The full screenshot is recycled at once, so only the cropped copy may be used after
            // this.
            it.recycle()
            // The callback goes through viewModelScope, so it is dropped if the ViewModel is
            // cleared first.
            viewModelScope.launch {
                callback(bitmap)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Location updates stop when the ViewModel is cleared.
        locationViewModel?.release()
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        mapViewModel?.onLocationChanged(aMapLocation)
        viewModelScope.launch {
            // The delegate gets each fix 100 ms after the wrapper view, and only while the
            // ViewModel lives.
            delay(100)
            mapViewInterface?.onLocationChanged(aMapLocation)
        }
    }
}
