package com.ixrelin.map

import com.amap.api.location.AMapLocationListener

interface MapViewInterface : AMapLocationListener {

    var touchTime: Long

    var isCameraFocusEnable: Boolean

    /**
     * Default zoom level, which both maps set absolutely.
     */
    val zoom:Float get() = 15f

}
