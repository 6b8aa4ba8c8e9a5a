/*
 * Drives a punch-out screen by polling AMap location every 12 seconds and checking each good fix
 * against a list of punch points. It publishes the results through LiveData: signal level,
 * in-range state, the first matching point, a missing-location-service flag, and a clock that
 * updates once a second. The init block builds the client via initLocation, which also schedules
 * the refresh task; each refresh tick calls startLocation, which restarts the client two seconds
 * later on the UI thread. The listener reads cpList, supplied from outside by setCpList, and
 * onCleared tears down the client and both repeating tasks.
 */
package cn.ixvoro.ixvaren.ui.punchout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.rpc.dto.CPPunchOutEntity
import cn.ixvoro.ixvaren.utils.LogUtils
import com.ixrelin.matchhelper.utils.MapUtils

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

import java.util.concurrent.TimeUnit

import timber.log.Timber

class PunchOutViewModel : ViewModel() {
    private var timeTask: ThreadUtils.SimpleTask<String>? = null
    private var mLocationClient: AMapLocationClient? = null
    /**
     * When null, the safe call in the listener yields no match, so every good fix reports out of
     * range.
     */
    private var cpList: ArrayList<CPPunchOutEntity>? = null
    private var refreshLocationTask: ThreadUtils.SimpleTask<Int>? = null

    private val _gpsIntensityLD = MutableLiveData<Int>()
    val gpsIntensityLD: LiveData<Int> = _gpsIntensityLD
    private val _isInRangeLD = MutableLiveData<Boolean>()
    val isInRangeLD: LiveData<Boolean> = _isInRangeLD
    private val _isNoLocationServiceLD = MutableLiveData<Boolean>()
    val isNoLocationServiceLD: LiveData<Boolean> = _isNoLocationServiceLD
    private val _currentTimeLD = MutableLiveData<String>()
    val currentTimeLD: LiveData<String> = _currentTimeLD
    private val _isRefreshLocationLD = MutableLiveData<Boolean>()
    val isRefreshLocationLD: LiveData<Boolean> = _isRefreshLocationLD
    private val _canPunchOutCPLD = MutableLiveData<CPPunchOutEntity>()
    val canPunchOutCPLD: LiveData<CPPunchOutEntity> = _canPunchOutCPLD

    /**
     * 定位监听
     */
    private val aMapLocationListener =
        AMapLocationListener { location ->
            if (location != null) {
                val errorCode = location.errorCode
                // Only a zero error code counts as a usable fix; any other code goes to the error
                // branch below.
                if (errorCode == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    LogUtils.d(
                        """
                        纬度：${location.latitude}
                        经度：${location.longitude}
                        海拔：${location.altitude}
                        速度：${location.speed}
                        定位类型：${location.locationType}
                        精度：${location.accuracy}
                        """.trimIndent()
                    )
                    _gpsIntensityLD.value = location.trustedLevel
                    // Fixes rejected by MapUtils.isLocationGood leave the in-range and punch-point
                    // values unchanged.
                    if (MapUtils.isLocationGood(location)) {
                        // Picks the first entry whose straight-line distance in metres is at most
                        // its pos_distance, so list order decides which point wins when ranges
                        // overlap; e.g. a point 80 m away with pos_distance 100 matches.
                        val foundCpPunchOut = cpList?.firstOrNull { item ->
                            AMapUtils.calculateLineDistance(
                                LatLng(
                                    location.latitude,
                                    location.longitude
                                ), LatLng(item.latitude, item.longitude)
                            ) <= item.pos_distance
                        }
                        val isPosInRange =
                            foundCpPunchOut != null
                        _isInRangeLD.value = isPosInRange
                        // When out of range, canPunchOutCPLD keeps its last point, so observers
                        // should gate on isInRangeLD.
                        if (isPosInRange) {
                            _canPunchOutCPLD.value = foundCpPunchOut
                            Timber.w("找到在范围内的第一个打卡点：$foundCpPunchOut")
                        } else {
                            Timber.w("没找到在范围内的打卡点")
                        }
                    }
                } else {
                    // Code 12 is routed to the no-location-service flag instead of a toast.
                    if (location.errorCode == 12) {
                        _isNoLocationServiceLD.value = true
                    } else {
                        LogUtils.e("aMapErr", "定位失败," + location.errorCode + ": " + location.errorInfo)
                        ToastUtils.showShort(location.locationDetail)

                    }
                }
            }
        }

    /**
     * The clock task formats HH:mm:ss in the background and posts it in onSuccess, which runs on
     * the main thread, so setValue is allowed there.
     */
    init {
        initLocation()
        timeTask = object : ThreadUtils.SimpleTask<String>() {
            override fun doInBackground(): String {
                return TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm:ss"))
            }

            override fun onSuccess(result: String) {
                _currentTimeLD.value = result
            }
        }
        ThreadUtils.executeByCachedAtFixRate(timeTask, 1, TimeUnit.SECONDS)
    }

    /**
     * The list reference is stored as given, so the next fix uses whatever the list then holds.
     */
    fun setCpList(list: ArrayList<CPPunchOutEntity>?) {
        cpList = list
    }

    /**
     * 初始化AMapLocationClient
     */
    private fun initLocation() {
        // Guard keeps repeated calls from creating a second client.
        if (null == mLocationClient) {
            //初始化定位参数
            val option = AMapLocationClientOption()
            //设置是否返回地址信息（默认返回地址信息）
            option.isNeedAddress = false
            option.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
            //初始化AMapLocationClient,并设置定位回调监听
            val client = AMapLocationClient(Utils.getApp())
            client.setLocationListener(aMapLocationListener)

            //给定位客户端对象设置定位参数
            client.setLocationOption(option)
            // The refresh schedule starts before mLocationClient is assigned; startLocation
            // reaches the client only through a safe call.
            refreshLocation()
            Timber.i("startLocation 开始定位")
            mLocationClient = client
        }
    }

    /**
     * 开始定位
     */
    fun startLocation() {
        // Set before the restart so observers can show a refreshing state for the two-second wait.
        _isRefreshLocationLD.value = true
        // Stopping and then starting forces a fresh request; the safe call skips this after
        // onCleared has nulled the client.
        ThreadUtils.runOnUiThreadDelayed({
            mLocationClient?.apply {
                stopLocation()
                startLocation()
            }
        }, 2000)
    }


    /**
     * 定时刷新定位
     */
    private fun refreshLocation() {
        // Cancels any earlier schedule so only one refresh timer runs.
        refreshLocationTask?.cancel()
        refreshLocationTask = null
        refreshLocationTask = object : ThreadUtils.SimpleTask<Int>() {
            override fun doInBackground(): Int {
                return 0
            }

            override fun onSuccess(cnt: Int) {
                startLocation()
            }
        }
        // Each 12-second tick calls startLocation, so a new request follows roughly 2 seconds
        // after every tick.
        ThreadUtils.executeByCachedAtFixRate(refreshLocationTask, 12, TimeUnit.SECONDS)
    }

    override fun onCleared() {
        super.onCleared()
        mLocationClient?.apply {
            // AMapLocationClient对象的声明周期由开发者进行管理
            stopLocation()
            // The listener is removed before onDestroy so no callback reaches the LiveData after
            // clearing.
            unRegisterLocationListener(aMapLocationListener)
            onDestroy()
            mLocationClient = null
        }
        Timber.i("onCleared 停止定位")
        // Both fixed-rate tasks must be cancelled, or they keep posting to LiveData after the
        // ViewModel is cleared.
        timeTask?.cancel()
        timeTask = null
        refreshLocationTask?.cancel()
        refreshLocationTask = null
    }
}
