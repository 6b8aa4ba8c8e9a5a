package com.ixrelin.matchhelper.utils

import com.amap.api.location.AMapLocation

object MapUtils {
    /**
     * 判断当前定位返回的amaploc结果是否可用【或是是否是正确的】
     */
    fun isLocationGood(location: AMapLocation): Boolean {
        // Both must hold: location type at most 5 and accuracy within 125 metres.
        return location.locationType <= 5 && location.accuracy <= 125f
    }
}
