/*
 * Binds to LocationService, hands a location listener to its binder and republishes each fix
 * through LiveData for the UI. startLocation binds once, and on connection it registers the
 * listener and starts a run. unBindService, which onCleared also calls, tells the binder whether
 * the unbind was active and then releases the connection. Each fix is checked for speed against
 * the last accepted LocationOV before newLocation and aMapLocation change, while gpsIntensityLD
 * takes every fix's trusted level. The binder is null until the service connects, so speedUpLocate
 * and slowDownLocate do nothing before then.
 */
package cn.ixvoro.ixvaren.ui.match.viewmodel

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context.BIND_AUTO_CREATE
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.ui.motion.LocationService
import cn.ixvoro.ixvaren.ui.motion.PathOptimizeTool
import cn.ixvoro.ixvaren.utils.LogUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.ServiceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LFLocationViewModel(val lifecycleOwner: LifecycleOwner) : ViewModel() {

    private val _newLocation = MutableLiveData<LocationOV>()
    val newLocation: LiveData<LocationOV> = _newLocation
    /**
     * Set in onServiceConnected and cleared on disconnect; null means no service is bound.
     */
    private var locationServiceBinder: LocationService.LocalBinder? = null
    /**
     * Non-null from startLocation until unBindService or a connection error clears it, and it
     * stops a second bind.
     */
    private var locationServiceConnection: ServiceConnection? = null


    private val _aMapLocation = MutableLiveData<AMapLocation>()
    val aMapLocation: LiveData<AMapLocation> = _aMapLocation

    private val _gpsIntensityLD = MutableLiveData<Int>()
    val gpsIntensityLD: LiveData<Int> = _gpsIntensityLD

    /**
     * Sets only aMapLocation, so the baseline for the listener's speed check stays as it was.
     */
    fun updateFamilyLocation(map: AMapLocation) {
        _aMapLocation.value = map
    }

    @SuppressLint("BinaryOperationInTimber")
    fun startLocation(matchName: String = "") {

        Log.d("blp", "loca:startLocation ---- ")

        // Main.immediate runs the block at once when the caller is already on the main thread, so
        // the connection field is checked and set on that thread.
        viewModelScope.launch(Dispatchers.Main.immediate) {

            if (locationServiceConnection != null) {
                return@launch
            }

            locationServiceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

                    try {

                        LogUtils.w("$name 位置服务已连接")

                        // A binder of another type gives null here, so the listener and the run
                        // start are skipped rather than throwing.
                        locationServiceBinder = service as? LocationService.LocalBinder
                        locationServiceBinder?.apply {
                            setAMapLocationListener(aMapLocationListener)
                            notifyStartRun(matchName)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.w("${e.message} 位置服务报错")
                        // Unbinding and nulling the connection after an error lets a later
                        // startLocation bind again.
                        locationServiceConnection?.let {
                            locationServiceBinder?.onServiceActiveUnbound(false)
                            ServiceUtils.unbindService(it)
                            locationServiceConnection = null
                        }
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    LogUtils.w("$name 共享位置服务已断开")
                    // The connection field is not cleared here, so startLocation keeps returning
                    // early until unBindService runs.
                    locationServiceConnection?.let {
                        locationServiceBinder?.onServiceActiveUnbound(false)
                        ServiceUtils.unbindService(it)
                    }

                    locationServiceBinder = null
                }
            }
            ServiceUtils.bindService(
                LocationService::class.java,
                locationServiceConnection!!,
                BIND_AUTO_CREATE
            )
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    fun unBindService(isActive: Boolean) {

        Log.d("blp", "loca:unBindService ---- ")

        locationServiceConnection?.let {
            // The binder learns whether the unbind was active before the connection is released;
            // with no connection this method does nothing.
            locationServiceBinder?.onServiceActiveUnbound(isActive)
            ServiceUtils.unbindService(it)
            locationServiceConnection = null
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Passes false, the same value used when the connection fails or drops.
        unBindService(false)
    }

    // 已有定位且本次不是GPS定位时，速度异常的点被丢弃
    private val aMapLocationListener = AMapLocationListener { location ->
        if (location != null) {
            val newLocation = LocationOV(location)

            // With no accepted point yet, the first fix is always taken, whatever its speed.
            if (_newLocation.value != null && location.locationType != 1) {
                if (PathOptimizeTool.isSpeedNormal(
                        _newLocation.value!!,
                        newLocation
                    )
                ) {
                    // Both LiveData change only when the point passes, so a rejected fix changes
                    // neither.
                    _aMapLocation.value = location
                    _newLocation.value = newLocation
                }
            } else {
                _aMapLocation.value = location
                _newLocation.value = newLocation
            }

            // Runs for every non-null fix, including rejected ones, so signal strength stays
            // current even when the position does not change.
            _gpsIntensityLD.value = location.trustedLevel
        }
    }

    fun speedUpLocate() {
        // Does nothing until the service has connected.
        locationServiceBinder?.speedUpLocate()
    }

    fun slowDownLocate() {
        locationServiceBinder?.slowDownLocate()
    }

}
