/*
 * Runs an AMap location client for a run and hands a binder to the clients that bind to it. A
 * client first passes a listener with setAMapLocationListener and then calls notifyStartRun. The
 * listener field is read only when startLocation creates the client, so a listener set afterwards
 * never reaches a client that is already running. continueLocation and pauseLocation start and
 * stop the existing client. onServiceActiveUnbound tears down the client, the foreground state and
 * the notifications, while onDestroy tears down only the client.
 */
package cn.ixvoro.ixvaren.service

import android.content.Intent
import android.os.IBinder

import cn.ixvoro.ixvaren.KeepAliveConnection

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.drarivio.services.BaseService
import com.tencent.mmkv.MMKV

import timber.log.Timber

// defined long connect service
class RunLocationService : BaseService() {

    override fun getSubProcessName(): String? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Each bind gets a new binder, and every binder acts on this one service's shared fields.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        Timber.i("onBind RunLocationServiceBinder")
        return RunLocationServiceBinder()
    }

    private var mLocationClient: AMapLocationClient? = null

    //声明mLocationOption对象
    private var aMapLocationClientOption: AMapLocationClientOption? = null

    //声明AMapLocationListener监听器
    private var aMapLocationListener: AMapLocationListener? = null

    /**
     * Does nothing once a client exists. The options request a fix every 2000 ms from device
     * sensors only, with a 30000 ms network timeout.
     */
    private fun startLocation() {
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(this).apply {
                aMapLocationClientOption = AMapLocationClientOption().apply {
                    //设置网络请求超时时间
                    httpTimeOut = 30000
                    //定位间隔，单位毫秒
                    interval = 2000
                    setNeedAddress(false)
                    setSensorEnable(true)
                    geoLanguage = AMapLocationClientOption.GeoLanguage.ZH
                    locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Sport
                    isGpsFirst = true
                    locationMode = AMapLocationClientOption.AMapLocationMode.Device_Sensors
                }
            }

            mLocationClient?.apply {
                //给定位客户端对象设置定位参数
                //声明定位回调监听器
                setLocationListener(aMapLocationListener)
                setLocationOption(aMapLocationClientOption)
                //启动定位
                stopLocation()
                // Inside apply, the innermost receiver is the client, so this calls the client's
                // own start and not this service's private method of the same name.
                startLocation()
            }
            Timber.i("startLocation 开始定位，AMapDeviceId：" + AMapLocationClient.getDeviceId(this))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // 服务被销毁时,不要关闭通知
        unBindService(false)
    }

    /**
     * isActive is only logged.
     */
    private fun unBindService(isActive: Boolean) {
        if (mLocationClient != null) {
            mLocationClient?.apply {
                stopLocation()
                //销毁定位客户端之前，调用取消定位请求的接口
                unRegisterLocationListener(aMapLocationListener)
                //销毁定位客户端，同时销毁本地定位服务。
                onDestroy()
            }
            // Clearing the field lets a later startLocation build a new client.
            mLocationClient = null
        }
        Timber.i("unBindService $isActive")
    }

    /**
     *  define aidl
     */
    inner class RunLocationServiceBinder : KeepAliveConnection.Stub() {

        override fun basicTypes(
            anInt: Int,
            aLong: Long,
            aBoolean: Boolean,
            aFloat: Float,
            aDouble: Double,
            aString: String?
        ) {
        }

        fun setAMapLocationListener(listener: AMapLocationListener?) {
            aMapLocationListener = listener
        }

        fun notifyStartRun(matchName: String?) {
            // Saves the match name, or an empty string when it is null, before location starts.
            MMKV.defaultMMKV().putString("noticeTitle", matchName ?: "")
            // Any exception thrown while building or starting the client is printed and not passed
            // back to the caller.
            try {
                startLocation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Does nothing if no client exists, whether it was never started or has been torn down.
         */
        fun continueLocation() {
            mLocationClient?.apply {
                startLocation()
            }
        }

        fun pauseLocation() {
            mLocationClient?.apply {
                stopLocation()
            }
        }

        fun onServiceActiveUnbound(isActive: Boolean = false) {
            unBindService(isActive)
            // The true argument also removes the foreground notification, and cancelNotice then
            // clears the rest.
            stopForeground(true)
            NotificationMaker.cancelNotice()
        }
    }

}
