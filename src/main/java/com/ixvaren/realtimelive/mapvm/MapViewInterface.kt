package com.ixvaren.realtimelive.mapvm

import android.graphics.Bitmap
import android.view.View

import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean

interface MapViewInterface {
    /**
     * 清除所有的标记数据
     */
    fun clearMarkers()

    /**
     * Map distance covered by one screen pixel at the current zoom.
     */
    fun getScalePerPixel(): Float

    /**
     * 添加标记
     * @param playerBean 玩家数据
     * @param bitmap 图片
     */
    fun addImageMarker(playerBean: PlayerPositionBean, bitmap: Bitmap?, anchor: Array<Float>? = null, title: String? = null, snippet: String = "")

    fun setShowGift(isShow: Boolean)

    fun setPlayerList(list: List<PlayerPositionBean>)

    /**
     * anchor holds x then y as fractions of the bitmap size. Both implementations read indices 0
     * and 1, so it needs at least two values.
     */
    fun addPlayerNameMarker(playerBean: PlayerPositionBean, bitmap: Bitmap?, anchor: Array<Float>? = null, title: String? = null, snippet: String = "")

    /**
     * 添加view标注
     * @param latitude 纬度
     * @param longitude 经度
     * @param view 视图
     */
    fun addViewMarker(latitude: Double, longitude: Double, view: View)
}
