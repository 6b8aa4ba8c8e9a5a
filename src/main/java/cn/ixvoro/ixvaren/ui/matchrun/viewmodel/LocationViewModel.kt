/*
 * Binds to RunLocationService, hands it a listener for AMap location fixes, and republishes
 * accepted fixes and the signal trust level as LiveData. startLocation must run first to bind;
 * continueLocation and pauseLocation act only once the binder has connected, and unBindService or
 * onCleared ends the binding. Every callback also appends a text record to a shared buffer. The
 * buffer is compressed and posted with a batch id read from MMKV at most about every five minutes,
 * and it is cleared only when the server answers "success".
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.manager.LocationErrorHandler
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.service.RunLocationService
import cn.ixvoro.ixvaren.service.RunLocationService.RunLocationServiceBinder
import cn.ixvoro.ixvaren.ui.motion.PathOptimizeTool
import cn.ixvoro.ixvaren.utils.LogUtils
import com.ixrelin.matchhelper.utils.MapUtils
import cn.ixvoro.ixvaren.utils.StringUtil

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.ktx.common.GsonKtx
import com.tencent.mmkv.MMKV

import timber.log.Timber

class LocationViewModel(val lifecycleOwner: LifecycleOwner) : ViewModel() {

    private val _aMapLocation = MutableLiveData<AMapLocation>()
    val aMapLocation = _aMapLocation as LiveData<AMapLocation>

    private val _newLocation = MutableLiveData<LocationOV>()
    val newLocation = _newLocation as LiveData<LocationOV>

    private val _gpsIntensityLD = MutableLiveData<Int>()
    val gpsIntensityLD: LiveData<Int> = _gpsIntensityLD

    private var runLocationServiceBinder: RunLocationServiceBinder? = null
    private var runLocationServiceConnection: ServiceConnection? = null

    /**
     * Gates publishing. startLocation sets it even when already bound, and unBindService clears
     * it. Fixes that arrive while it is false are still written to the buffer but not published.
     */
    var mHasStart = false
    private var batchId: String? = null
    /**
     * The header is written once per ViewModel. A successful upload clears it along with the
     * records.
     */
    private var originalLocationStr: StringBuilder = StringBuilder().apply {
        append("设备号：")
        append(AMapLocationClient.getDeviceId(Utils.getApp()))
        append("，SDK版本：6.4.0；")
        append('\n')
    }
    /**
     * Zero means no callback yet. The first callback only sets the baseline, so the first upload
     * comes after more than five minutes of callbacks.
     */
    private var lastUploadDetailTime = 0L

    fun startLocation(matchName: String = "") {
        mHasStart = true
        // A non-null connection means binding was already requested. A repeat call only sets
        // mHasStart again, and its matchName is ignored.
        if (runLocationServiceConnection != null) {
            return
        }

        runLocationServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                try {
                    LogUtils.w("$name 位置服务已连接")
                    // The as? cast yields null for a binder of another type, so the two calls
                    // below are then skipped instead of throwing.
                    runLocationServiceBinder = service as? RunLocationServiceBinder
                    runLocationServiceBinder?.setAMapLocationListener(this@LocationViewModel.aMapLocationListener)
                    runLocationServiceBinder?.notifyStartRun(matchName)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure the service is told it is being unbound and is unbound, and the
                    // connection is cleared so a later startLocation can bind again.
                    runLocationServiceConnection?.let {
                        runLocationServiceBinder?.onServiceActiveUnbound()
                        ServiceUtils.unbindService(it)
                    }
                    runLocationServiceConnection = null
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                LogUtils.w("$name 共享位置服务已断开")
                // Only the binder is dropped and the connection stays set. startLocation will
                // therefore not rebind, and continue/pause do nothing until the service
                // reconnects.
                runLocationServiceBinder = null
            }
        }
        // Flag value 1 equals Context.BIND_AUTO_CREATE, so binding creates the service if it is
        // not running.
        ServiceUtils.bindService(RunLocationService::class.java, runLocationServiceConnection!!, 1)
    }

    private val aMapLocationListener: AMapLocationListener =
        AMapLocationListener { aMapLocation ->
            originalLocationStr.append("当前时间：").append(TimeUtils.getNowString())
            val nowStamp = System.currentTimeMillis()
            aMapLocation?.let {
                // Only errorCode 0 is processed as a fix. Other codes go to LocationErrorHandler
                // and add nothing to the buffer beyond the timestamp.
                if (it.errorCode == 0) {
                    LogUtils.d(
                        """
                        纬度：${it.latitude}
                        经度：${it.longitude}
                        海拔：${it.altitude}
                        速度：${it.speed}
                        定位类型：${it.locationType}
                        精度：${it.accuracy}
                        坐标类型：${it.coordType}
                        详情：${it.locationDetail}
                    """.trimIndent()
                    )

                    if (mHasStart) {
                        if (MapUtils.isLocationGood(it)) {
                            Timber.i("定位可用，且速度合理，GPS类型不判断")
                            val locationOV = LocationOV(it)

                            // The first fix or any GPS fix is accepted directly. A non-GPS fix is
                            // accepted only if isSpeedNormal approves the move from the last
                            // accepted fix. For example, a network fix that fails the speed check
                            // is dropped, and the previous GPS fix stays published.
                            if (_newLocation.value == null || it.locationType == AMapLocation.LOCATION_TYPE_GPS) {
                                // Both LiveData values are always set together, so they describe
                                // the same fix.
                                _aMapLocation.value = it
                                _newLocation.value = locationOV
                            } else if (PathOptimizeTool.isSpeedNormal(
                                    _newLocation.value!!,
                                    locationOV
                                )
                            ) {
                                _aMapLocation.value = it
                                _newLocation.value = locationOV
                            }
                        }
                        // Published for every successful fix while started, including fixes
                        // rejected by the quality or speed checks.
                        _gpsIntensityLD.value = it.trustedLevel
                    }

                    originalLocationStr.apply {
                        append("，坐标时间：")
                        append(TimeUtils.millis2String(it.time))
                        append("，纬度：")
                        append(it.latitude)
                        append("，经度：")
                        append(it.longitude)
                        append("，定位类型：")
                        append(it.locationType)
                        append("，坐标类型：")
                        append(it.coordType)
                        append("，详情：")
                        append(it.locationDetail)
                        append('\n')
                    }
                } else {
                    LocationErrorHandler.handle(it)
                }
            } ?: run {
                // A null callback still leaves a marker line, so gaps show up in the uploaded log.
                originalLocationStr.append("  返回的aMapLocation为null")
                originalLocationStr.append('\n')
            }

            // Upload the collected raw location log every 5 minutes
            if (lastUploadDetailTime == 0L) {
                lastUploadDetailTime = nowStamp
            }
            val tmp = nowStamp - lastUploadDetailTime
            // 1000 * 60 * 5 = 300000 ms, and the comparison is strictly greater. Uploads are only
            // triggered from callbacks, so no fixes means no upload.
            if (tmp > 1000 * 60 * 5) {
                // The baseline moves before the request completes. After a failed upload the next
                // attempt waits another five minutes, with the buffer still growing.
                lastUploadDetailTime = nowStamp
                uploadOriginalLocations()
            }
        }


    private fun uploadOriginalLocations() {
        // batchId is read from the JSON stored under "matchRunUIParam" and cached once non-empty.
        // An empty or missing entry leaves it null and skips the upload.
        if (batchId.isNullOrEmpty()) {
            val matchRunUIParam =
                MMKV.defaultMMKV().getString("matchRunUIParam", null).let {
                    if (it.isNullOrEmpty()) null else GsonKtx.toAny(it, MatchRunUIParam::class.java)
                }
            batchId = matchRunUIParam?.batchId
        }
        if (batchId.isNullOrEmpty()) {
            LogUtils.e("uploadOriginalLocations batchId is null")
            return
        }
        val str = originalLocationStr.toString()
        val compress = StringUtil.compress(str)
        Timber.tag("上传定位详情").i("原始长度：${originalLocationStr.length}，压缩后长度：${compress.length}")
        EasyHttp.post(lifecycleOwner)
            .api(MatchApi.getAppLocation(batchId!!, locationDetailStr = compress))
            .request(object : OnHttpListener<AppResponse<String?>> {
                override fun onHttpSuccess(result: AppResponse<String?>?) {
                    LogUtils.i("当前定位原始数据上传成功")
                    // Any other response keeps the buffer, so its records are sent again with the
                    // next upload.
                    if (result?.data == "success") originalLocationStr.clear()
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    fun continueLocation() {
        // Does nothing until the service has connected, or after it has disconnected.
        runLocationServiceBinder?.continueLocation()
    }

    fun pauseLocation() {
        runLocationServiceBinder?.pauseLocation()
    }

    fun unBindService(isActive: Boolean) {
        runLocationServiceConnection?.let {
            // isActive is forwarded to the service; onCleared passes false.
            runLocationServiceBinder?.onServiceActiveUnbound(isActive)
            ServiceUtils.unbindService(it)
        }
        // Reset even if no binding existed, so a later startLocation binds afresh.
        runLocationServiceConnection = null
        mHasStart = false
    }

    override fun onCleared() {
        super.onCleared()
        unBindService(false)
    }

}
