/*
 * Binds to RescueLocationService and relays AMap location callbacks into LiveData for the UI.
 * startLocation binds the service, and once it connects, the binder receives this model's listener
 * and the match name. Each callback does one of three things: it publishes a usable fix with its
 * trusted level, it shows a toast, or it publishes the failed AMapLocation. unBindService and
 * onCleared detach from the service and unbind it.
 */
package com.ixrelin.matchhelper.rescue.viewmodel

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.toast.longToast
import com.ixrelin.matchhelper.rpc.dto.LocationOV
import com.ixrelin.matchhelper.service.RescueLocationService
import com.ixrelin.matchhelper.utils.MapUtils

import timber.log.Timber

class LocationViewModel : ViewModel() {

    /**
     * Set in onServiceConnected and cleared on disconnect; it stays null if the service returns a
     * binder of another type.
     */
    private var rescueLocationServiceBinder: RescueLocationService.RescueLocationServiceBinder? = null
    private var rescueLocationServiceConnection: ServiceConnection? = null
    private var aMapDeviceId: String? = null
    /**
     * Successful fixes are published only while this is true; onCleared resets it, and errors are
     * published regardless.
     */
    var mHasStart = false

    /**
     * Emits true on every startLocation call, before the service has connected.
     */
    private val _startLocateLD: MutableLiveData<Boolean> = MutableLiveData()
    val startLocateLD: LiveData<Boolean> = _startLocateLD

    private val _newLocation = MutableLiveData<LocationOV>()
    val newLocation: LiveData<LocationOV> = _newLocation

    /**
     * Carries trustedLevel of each successful fix received while mHasStart is true.
     */
    private val _gpsIntensityLD = MutableLiveData<Int>()
    val gpsIntensityLD: LiveData<Int> = _gpsIntensityLD

    /**
     * Receives the whole AMapLocation whenever its errorCode is not LOCATION_SUCCESS.
     */
    private val _locationErrorLD = MutableLiveData<AMapLocation>()
    val locationErrorLD: LiveData<AMapLocation> = _locationErrorLD

    /**
     * Handed to the service binder on connect, so it only fires after startLocation has bound
     * successfully.
     */
    private val aMapLocationListener: AMapLocationListener = AMapLocationListener {
        // The device id is fetched once, on the first callback that finds it null or empty.
        if (aMapDeviceId.isNullOrEmpty()) {
            aMapDeviceId = AMapLocationClient.getDeviceId(Utils.getApp())
        }
        // A null callback is ignored.
        it?.let { aMapLocation ->
            if (aMapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                LogUtils.d(
                    """
                        纬度：${aMapLocation.latitude}
                        经度：${aMapLocation.longitude}
                        海拔：${aMapLocation.altitude}
                        速度：${aMapLocation.speed}
                        定位类型：${aMapLocation.locationType}
                        精度：${aMapLocation.accuracy}
                        坐标类型：${aMapLocation.coordType}
                        详情：${aMapLocation.locationDetail}
                    """.trimIndent()
                )
                // Good fixes go to newLocation and poor ones raise a toast instead, but
                // trustedLevel is published for both.
                if (mHasStart) {
                    if (MapUtils.isLocationGood(aMapLocation)) {
                        Timber.i("定位可用，Thread：${Thread.currentThread().name}")
                        _newLocation.postValue(LocationOV(aMapLocation))
                    } else {
                        longToast("定位不可用，请检查是否开启了精确位置")
                    }
                    _gpsIntensityLD.value = aMapLocation.trustedLevel
                }
            } else {
                // Failures are forwarded even when mHasStart is false.
                _locationErrorLD.postValue(it)
            }
        }
    }

    /**
     * Each call builds a new ServiceConnection and binds with BIND_AUTO_CREATE, so the service is
     * created if it is not running; the listener and matchName reach it only in
     * onServiceConnected.
     */
    fun startLocation(matchName: String?) {
        _startLocateLD.postValue(true)
        rescueLocationServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                try {
                    LogUtils.w("$name 位置服务已连接")
                    rescueLocationServiceBinder =
                        service as? RescueLocationService.RescueLocationServiceBinder
                    rescueLocationServiceBinder?.setAMapLocationListener(aMapLocationListener)
                    rescueLocationServiceBinder?.notifyStartLocation(matchName)
                } catch (e: Exception) {
                    // If registering or notifying throws, the service is told, the connection is
                    // unbound and dropped, and a later unBindService then does nothing.
                    e.printStackTrace()
                    rescueLocationServiceConnection?.run {
                        rescueLocationServiceBinder?.onServiceActiveUnbound()
                        ServiceUtils.unbindService(this)
                    }
                    rescueLocationServiceConnection = null
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                LogUtils.w("$name 共享位置服务已断开")
                // Only the binder is cleared; the connection is kept so unBindService can still
                // unbind it.
                rescueLocationServiceBinder = null
            }
        }
        // The !! holds because the field was assigned just above.
        ServiceUtils.bindService(RescueLocationService::class.java, rescueLocationServiceConnection!!, Context.BIND_AUTO_CREATE)
    }

    /**
     * isActive is passed to the service before unbinding; clearing the connection turns repeat
     * calls into no-ops.
     */
    fun unBindService(isActive: Boolean) {
        rescueLocationServiceConnection?.run {
            rescueLocationServiceBinder?.onServiceActiveUnbound(isActive)
            ServiceUtils.unbindService(this)
        }
        rescueLocationServiceConnection = null
    }

    public override fun onCleared() {
        super.onCleared()
        // mHasStart is cleared first so no further fixes are published, then the service is
        // unbound with isActive false.
        mHasStart = false
        unBindService(false)
    }
}
