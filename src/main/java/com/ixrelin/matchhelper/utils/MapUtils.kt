package com.ixrelin.matchhelper.utils

import android.content.Context
import android.net.wifi.WifiManager
import com.ixrelin.matchhelper.constant.RunSetting
import com.amap.api.location.AMapLocation

object MapUtils {
    /**
     * 判断当前定位返回的amaploc结果是否可用【或是是否是正确的】
     */
    fun isLocationGood(location: AMapLocation): Boolean {
        // Both must hold: location type at most 5 and accuracy within 125 metres.
        return location.locationType <= RunSetting.MAX_LOCATION_TYPE && location.accuracy <= RunSetting.LOCATION_ACCURACY
    }

    /**
     * A fix that succeeded (errorCode 0) and is good by isLocationGood; null is not valid.
     */
    fun isValidLocation(location: AMapLocation?): Boolean {
        return location != null && location.errorCode == AMapLocation.LOCATION_SUCCESS && isLocationGood(location)
    }

    /**
     * Whether Wi-Fi is switched on, connected or not.
     */
    fun isWifiEnabled(context: Context): Boolean {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return wifiManager?.isWifiEnabled == true
    }
}
