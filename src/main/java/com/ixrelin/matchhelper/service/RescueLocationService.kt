/*
 * Foreground service that runs periodic AMap location updates for a rescue and hands each fix to a
 * listener the bound client supplies. On Android 8.0 and later, onCreate enters the foreground
 * with the title last stored in MMKV. Through the binder, the client must set the listener before
 * notifyStartLocation, because the listener is attached only when the location client is created.
 * onServiceActiveUnbound or onDestroy tears the client down, which lets a later
 * notifyStartLocation build a fresh one.
 */
package com.ixrelin.matchhelper.service

import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.lifecycle.LifecycleService

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.mmkv.MMKV

import timber.log.Timber

class RescueLocationService : LifecycleService() {
    /**
     * Non-null while location is set up. It is cleared in unBindService, which is what lets
     * startLocation create it again.
     */
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Pending deferred start. It is kept so that teardown can cancel it.
     */
    private var locationTask: ThreadUtils.SimpleTask<Int>? = null

    private var aMapLocationListener: AMapLocationListener? = null

    override fun onCreate() {
        super.onCreate()

        Timber.d("service onCreate")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = NotificationMaker.createNotification(
                this,
                MMKV.defaultMMKV().getString("noticeTitle", "")
            )
            startForeground(NotificationMaker.NOTIFICATION_ID, notification)
            Timber.i("开启了定位前台服务")
        }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        Timber.i("onBind RunLocationServiceBinder")
        return RescueLocationServiceBinder()
    }

    /**
     * Does nothing while a client already exists, so repeated calls do not stack clients. Updates
     * come every 30 seconds and include an address. Starting is deferred: doInBackground returns
     * at once on an IO thread, and onSuccess then starts the client. The let skips the start if
     * teardown has already nulled the client.
     */
    private fun startLocation() {
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(this)
            val mLocationOption = AMapLocationClientOption().apply {
                isNeedAddress = true
                interval = 30 * 1000L
                locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Sport
            }

            mLocationClient?.run {
                setLocationListener(aMapLocationListener)
                setLocationOption(mLocationOption)
            }

            locationTask = object : ThreadUtils.SimpleTask<Int>() {
                override fun onSuccess(r: Int?) {
                    mLocationClient?.let {
                        it.startLocation()
                    }
                }

                override fun doInBackground(): Int {
                    return 0
                }

            }
            ThreadUtils.executeByIo(locationTask)
        }
    }

    /**
     * Releases the location client when the system destroys the service, even if the client never
     * unbound.
     */
    override fun onDestroy() {
        super.onDestroy()
        unBindService()
    }

    /**
     * Cancels the pending start before destroying the client, so onSuccess cannot start a client
     * that is being released. isActive is only logged.
     */
    private fun unBindService(isActive: Boolean = false) {
        locationTask?.cancel()
        locationTask = null

        mLocationClient?.run {
            stopLocation()
            unRegisterLocationListener(aMapLocationListener)
            onDestroy()
            mLocationClient = null
        }

        Timber.i("unBindService $isActive")
    }

    private fun setLocationListener(listener: AMapLocationListener?) {
        this.aMapLocationListener = listener
    }

    inner class RescueLocationServiceBinder : Binder() {

        fun setAMapLocationListener(listener: AMapLocationListener?) {
            setLocationListener(listener)
        }

        /**
         * A null match name stores a fixed fallback title. That title is read by onCreate only, so
         * it takes effect when the service is next created.
         */
        fun notifyStartLocation(matchName: String?) {
            MMKV.defaultMMKV().putString("noticeTitle", matchName ?: "救援进行中")

            startLocation()
        }

        /**
         * Stops location and drops the foreground state and notification. The service itself keeps
         * running until it is unbound or stopped.
         */
        fun onServiceActiveUnbound(isActive: Boolean = false) {
            unBindService(isActive)

            this@RescueLocationService.stopForeground(true)
            NotificationMaker.cancelNotice()
        }
    }
}
