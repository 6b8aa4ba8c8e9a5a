/*
 * Holds one map-specific implementation and forwards every MapViewInterface call to it, so callers
 * work the same with an AMap or a Mapbox view. loadMap must run first; until then calls do
 * nothing, getters return null and the task count reads 0.
 */
package com.ixrelin.matchhelper.rescuemap.viewmodel

import androidx.lifecycle.ViewModel
import com.amap.api.location.AMapLocation
import com.ixrelin.map.MapViewWrapper
import com.ixrelin.matchhelper.rescuemap.bean.CallHelp

/**
 *  高德、Mapbox地图切换操作类
 */
class MapViewModel : ViewModel(), MapViewInterface {

    private var mapViewInterface: MapViewInterface? = null
    var mapType = 1

    /**
     * Each call picks the delegate by the wrapper's isAMap flag and replaces any earlier one, so
     * values set before this call stay on the old delegate.
     */
    fun loadMap(mapView: MapViewWrapper) {
        mapViewInterface = if (mapView.isAMap) {
            AMapViewModel(mapView.aMapView)
        } else {
            MapboxViewModel(mapView.mapboxView)
        }
    }

    /**
     * Values set before loadMap are dropped, since there is no delegate yet to hold them.
     */
    override var avatarLoadTaskCount: Int
        get() {
            return mapViewInterface?.avatarLoadTaskCount ?: 0
        }
        set(value) {
            mapViewInterface?.avatarLoadTaskCount = value
        }
    override var selectedRescuedBean: CallHelp?
        get() {
            return mapViewInterface?.selectedRescuedBean
        }
        set(value) {
            mapViewInterface?.selectedRescuedBean = value
        }
    override var onMapVMListener: MapViewInterface.OnMapVMListener?
        get() {
            return mapViewInterface?.onMapVMListener
        }
        set(value) {
            mapViewInterface?.onMapVMListener = value
        }

    override fun fillView(rescuedList: List<CallHelp>) {
        mapViewInterface?.fillView(rescuedList)
    }

    override fun onRescuedPersonClicked(position: Int, isReload: Boolean) {
        mapViewInterface?.onRescuedPersonClicked(position, isReload)
    }

    /**
     * The delegate does the switching; this call neither reads nor changes mapType.
     */
    override fun switchMapType() {
        mapViewInterface?.switchMapType()
    }

    override fun release() {
        mapViewInterface?.release()
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        mapViewInterface?.onLocationChanged(aMapLocation)
    }
}
