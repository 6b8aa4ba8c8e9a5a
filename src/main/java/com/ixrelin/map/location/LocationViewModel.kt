/*
 * Wraps an AMap location client set up for one battery-saving fix that includes address data,
 * owned by a ViewModel so it is torn down when the ViewModel is cleared. Callers set a listener
 * and then call startLocation. release stops the client, unregisters the listener and destroys the
 * client, and onCleared calls release.
 */
package com.ixrelin.map.location

import androidx.lifecycle.ViewModel
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.Utils

/**
 * 高德定位
 */
class LocationViewModel : ViewModel() {

    /**
     * Kept so release can unregister the same listener that was handed to the client.
     */
    private var aMapLocationListener: AMapLocationListener? = null
    private var mLocationClient: AMapLocationClient? = null
    private val mLocationOption: AMapLocationClientOption

    init {
        // The client is bound to the application context so it can outlive any single activity.
        mLocationClient = AMapLocationClient(Utils.getApp())
        mLocationOption = AMapLocationClientOption()
        //是否包含逆地理数据
        mLocationOption.isNeedAddress = true
        //设置是否单次定位
        mLocationOption.isOnceLocation = true
        //设置定位模式为电池省电模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        mLocationClient?.setLocationOption(mLocationOption)
    }

    fun setLocationListener(aMapLocationListener: AMapLocationListener) {
        this.aMapLocationListener = aMapLocationListener
        mLocationClient?.setLocationListener(aMapLocationListener)
    }

    fun startLocation(isManual: Boolean) {
        if (isManual) {
            // A manual request also asks for the latest fix in once mode. The option is reapplied
            // because it changes after init has already set it, and the flag stays on for later
            // calls.
            mLocationOption.isOnceLocationLatest = true
            mLocationClient?.setLocationOption(mLocationOption)
        }
        mLocationClient?.startLocation()
    }

    fun release() {
        mLocationClient?.stopLocation()
        mLocationClient?.unRegisterLocationListener(aMapLocationListener)
        mLocationClient?.onDestroy()
        aMapLocationListener = null
        // Once the client is null, later startLocation or setLocationListener calls do nothing,
        // and a second release is harmless.
        mLocationClient = null
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

}
