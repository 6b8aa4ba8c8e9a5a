/*
 * Draws players as AMap markers and keeps every marker it creates, so clearMarkers can take them
 * all off the map again. addPlayerNameMarker forwards to addImageMarker, so name markers and image
 * markers look the same, use the same z-index and share one list. Anything that clears the map
 * must go through clearMarkers, because markers added directly to the map are not tracked here.
 */
package com.ixvaren.realtimelive.mapvm

import android.graphics.Bitmap
import android.view.View

import androidx.lifecycle.ViewModel

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean

class AMapViewModel(private val aMap:AMap) :ViewModel(), MapViewInterface{

    /**
     * 图标集合
     */
    private val markersCount = mutableListOf<Marker>()


    override fun clearMarkers() {
        markersCount.forEach {
            it.remove()
        }
        // Emptied after removal so the list only holds markers that are still on the map.
        markersCount.clear()
    }

    override fun getScalePerPixel(): Float {
        return aMap.scalePerPixel
    }

    override fun addImageMarker(
        playerBean: PlayerPositionBean,
        bitmap: Bitmap?,
        anchor:Array<Float>?,
        title: String?,
        snippet: String
    ) {
        // The position comes from the NotNull getters. z-index 2 keeps these markers above lower
        // map overlays.
        val options = MarkerOptions()
            .position(
                LatLng(
                    playerBean.getLatitudeNotNull(),
                    playerBean.getLongitudeNotNull()
                )
            )
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .title(title)
            .snippet(snippet)
            .zIndex(2f)

        // The anchor is read as two fractions of the icon, x then y, so the array needs at least
        // two entries. With a null anchor, AMap's default anchor is used.
        anchor?.let { options.anchor(it[0],it[1]) }
        val marker = aMap.addMarker(options)
        markersCount.add(marker)
    }

    override fun setShowGift(isShow: Boolean) {

    }

    override fun setPlayerList(list: List<PlayerPositionBean>) {

    }

    override fun addPlayerNameMarker(
        playerBean: PlayerPositionBean,
        bitmap: Bitmap?,
        anchor: Array<Float>?,
        title: String?,
        snippet: String
    ) {
        addImageMarker(playerBean,bitmap,anchor,title,snippet)

    }

    override fun addViewMarker(
        latitude: Double,
        longitude: Double,
        view: View
    ) {

    }


}
