/*
 * Defines the calls a map view model must support, and receives location fixes as an
 * AMapLocationListener.
 */
package com.ixrelin.map.search

import android.graphics.Bitmap
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi

interface MapViewInterface : AMapLocationListener {
    var onMapViewListener: OnMapViewListener?

    fun animateTo(latLng: LatLng, title: String?)

    fun snapshot(callback: (Bitmap) -> Unit)

    /**
     * Callbacks the map implementations send back to the screen that owns them.
     */
    interface OnMapViewListener {
        fun onPOIClick(poi: Poi)
        fun onCameraChanged(latLng: LatLng, cityCode: String?, country: String?)
        fun isMarkMovable(): Boolean
        fun onMapLoaded()
    }
}
