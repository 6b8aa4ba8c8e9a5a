/*
 * Declares what a map backend offers the screen: touch state, gesture locking, track drawing,
 * recentering on the user and cleanup. Extending AMapLocationListener makes every backend receive
 * AMap location fixes.
 */
package com.ixrelin.map.online

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.ixrelin.map.model.LocOV

interface MapViewInterface : AMapLocationListener {
    /**
     * 地图是否正在被触摸
     */
    fun isMapTouched(): Boolean
    /**
     * 改变地图touch状态
     */
    fun setMapTouched(isMapTouched: Boolean)

    /**
     * 锁定地图
     */
    fun lock()

    /**
     * 解锁地图
     */
    fun unlock()

    /**
     * 更新轨迹线
     */
    fun updatePolyline(list: List<List<LocOV>>, isPaused: Boolean)

    /**
     * 回到定位点
     */
    fun focusMe(aMapLocation: AMapLocation)

    /**
     * 释放地图资源在ViewModel的onCleared方法当中调用
     */
    fun release()
}
