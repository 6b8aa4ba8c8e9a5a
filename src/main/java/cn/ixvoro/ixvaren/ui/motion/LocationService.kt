package cn.ixvoro.ixvaren.ui.motion

import android.content.Intent
import android.os.Binder
import android.os.IBinder

import cn.ixvoro.ixvaren.service.NotificationMaker

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.drarivio.services.BaseService
import com.tencent.mmkv.MMKV

import timber.log.Timber

/**
 * Location service of offline matches and route screens. Fixes come every FAST_INTERVAL ms
 * while a match screen is in front (speedUpLocate) and every SLOW_INTERVAL ms otherwise
 * (slowDownLocate), to save battery in the background.
 */
class LocationService : BaseService() {

    override fun getSubProcessName(): String? {
        return null
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        Timber.i("onBind LocationService")
        return LocalBinder()
    }

    private var mLocationClient: AMapLocationClient? = null
    private var aMapLocationListener: AMapLocationListener? = null
    private var interval = FAST_INTERVAL

    private fun buildOption() = AMapLocationClientOption().apply {
        httpTimeOut = 30000
        interval = this@LocationService.interval
        setNeedAddress(false)
        setSensorEnable(true)
        geoLanguage = AMapLocationClientOption.GeoLanguage.ZH
        locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Sport
        isGpsFirst = true
        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
    }

    /**
     * Does nothing while a client exists.
     */
    private fun startLocation() {
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(this).apply {
                setLocationListener(aMapLocationListener)
                setLocationOption(buildOption())
                startLocation()
            }
        }
    }

    /**
     * Applies a new fix interval to the running client.
     */
    private fun changeInterval(newInterval: Long) {
        if (interval == newInterval) return
        interval = newInterval
        mLocationClient?.apply {
            setLocationOption(buildOption())
            stopLocation()
            startLocation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopClient(false)
    }

    private fun stopClient(isActive: Boolean) {
        mLocationClient?.apply {
            stopLocation()
            unRegisterLocationListener(aMapLocationListener)
            onDestroy()
        }
        mLocationClient = null
        Timber.i("stopClient $isActive")
    }

    inner class LocalBinder : Binder() {

        /**
         * Must be set before notifyStartRun; a later change does not reach a running client.
         */
        fun setAMapLocationListener(listener: AMapLocationListener?) {
            aMapLocationListener = listener
        }

        /**
         * Stores the match name for the notification title and starts locating.
         */
        fun notifyStartRun(matchName: String?) {
            MMKV.defaultMMKV().putString("noticeTitle", matchName ?: "")
            try {
                startLocation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun speedUpLocate() {
            changeInterval(FAST_INTERVAL)
        }

        fun slowDownLocate() {
            changeInterval(SLOW_INTERVAL)
        }

        /**
         * Stops locating and removes the service's notifications.
         */
        fun onServiceActiveUnbound(isActive: Boolean = false) {
            stopClient(isActive)
            stopForeground(true)
            NotificationMaker.cancelNotice()
        }
    }

    companion object {
        const val FAST_INTERVAL = 2000L
        const val SLOW_INTERVAL = 10000L
    }
}
