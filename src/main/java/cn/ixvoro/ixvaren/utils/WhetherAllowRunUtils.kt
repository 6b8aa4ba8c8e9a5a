/*
 * Checks location permission, gets a single location fix from AMap and uses its district code to
 * query the server before opening the match map screen. toRun is the entry point: once permission
 * is held, getDistrictCode starts a one-shot client whose listener calls getGameList on success
 * and then tears the client down. getGameList shows a waiting dialog and, on success, chains to
 * getSignupList, which forwards to StartMapBoxActivity when the response carries data. signUpId
 * and mBatchId come from the constructor and are sent with both requests.
 */
package cn.ixvoro.ixvaren.utils

import android.Manifest

import androidx.appcompat.app.AppCompatActivity

import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity
import cn.ixvoro.ixvaren.utils.permission.GuideJumper

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import com.hjq.permissions.XXPermissions

import okhttp3.Call

/**
 * ● 组件化
 */
class WhetherAllowRunUtils(var activity: AppCompatActivity, var signUpId: Int?, var mBatchId: String?) {


    fun toRun() {
        if (!XXPermissions.isGranted(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Without permission the request goes through GuideJumper; only a true result
            // continues to locating, otherwise a toast is shown and nothing else happens.
            GuideJumper.requestLocation {
                if (it) {
                    getDistrictCode()
                } else {
                    ToastUtils.showLong("未授权定位权限")
                }
            }
        } else {
            getDistrictCode()
        }

    }

    /**
     * Non-null while a location request is running; the listener sets it back to null after a
     * success or a failure.
     */
    private var mOnceLocationClient: AMapLocationClient? = null
    /**
     * Starts true and is cleared by the first location failure; nothing sets it back.
     */
    private var toastFlag = true

    /**
     * 以下部分为组件化跳转业务代码
     * 首先要得到 city 地区代码
     * */
    //amap AMapLocationClientOption 配置
    private fun getDistrictCode() {
        // A running client stops repeated toRun calls from starting a second locator until the
        // listener releases it.
        if (mOnceLocationClient != null) {
            return
        }
        val option = AMapLocationClientOption()
        // Address data is requested so that the fix includes adCode, which getGameList needs.
        option.isNeedAddress = true
        // With an 800 ms interval the client keeps sending fixes until the first answer, a fix or
        // a failure, tears it down.
        option.interval = 800
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        mOnceLocationClient = AMapLocationClient(activity)
        mOnceLocationClient?.setLocationListener(mOnceAMapLocationListener)
        mOnceLocationClient?.setLocationOption(option)
        //stopLocation 停止定位之后会清理缓存的定位结果
        mOnceLocationClient?.stopLocation()
        mOnceLocationClient?.startLocation()
    }

    //定位成功后用地区代码查询比赛
    private val mOnceAMapLocationListener = AMapLocationListener { location ->
        if (location != null) {
            // Only a non-null location is handled; a null callback leaves the client running and
            // still set.
            if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {

                // The district code from the fix is passed on before the client is destroyed;
                // getGameList does not use the client.
                getGameList(location.adCode)

                mOnceLocationClient?.apply {
                    stopLocation()
                    onDestroy()
                }
                mOnceLocationClient = null
            } else {
                // A failure stops, destroys and clears the client, so a later toRun can locate
                // again. This toast shows at most once per instance, while every failure is
                // still logged and uploaded.
                if (toastFlag) {
                    toastFlag = false
                    ToastUtils.showShort("请先开启定位服务")
                }
                val aMapErr =
                    "定位失败," + location.errorCode + ": " + location.errorInfo
                LogUtils.e("定位失败  aMapErr", aMapErr)
                BuglyUtil.uploadLog("WhetherAllowRunUtils 定位失败  aMapErr$aMapErr")

                mOnceLocationClient?.apply {
                    stopLocation()
                    onDestroy()
                }
                mOnceLocationClient = null
            }
        }
    }


    //对结果统一处理
    fun getOnHttpListener(): OnHttpListener<AppResponse<*>> {
        // Returns a listener whose callbacks do nothing; the request proxies below take it as
        // their delegate and call super before adding their own dialog and navigation steps.
        return object :
            OnHttpListener<AppResponse<*>> {
            override fun onHttpStart(call: Call) {
            }

            override fun onHttpEnd(call: Call) {
            }

            override fun onHttpSuccess(result: AppResponse<*>) {
            }

            override fun onHttpFail(e: Exception) {
            }
        }
    }

    //获取可立即参赛状态
    private fun getGameList(adCode: String) {

        // The dialog is shown once here and hidden by this request's end or failure callback, or
        // by getSignupList.
        showDialog()
        EasyHttp.post(activity)
                .api(signUpId?.let { MatchApi.getGameLine(adCode, it) })
                .request(object :
                        HttpCallbackProxy<AppResponse<String>>(getOnHttpListener()) {
                    override fun onHttpSuccess(result: AppResponse<String>?) {
                        super.onHttpSuccess(result)
                        // Only a successful game-line request triggers the signup-list request,
                        // which uses the same district code.
                        getSignupList(adCode)
                    }

                    override fun onHttpFail(e: Exception) {
                        super.onHttpFail(e)
                        hideDialog()
                    }

                    override fun onHttpEnd(call: Call) {
                        super.onHttpEnd(call)
                        hideDialog()
                    }
                })
    }

    //获取新比赛列表
    private fun getSignupList(adCode: String) {
        EasyHttp.post(activity)
                .api(signUpId?.let { MatchApi.getNewSignupList(adCode, mBatchId, it) })
                .request(object :
                        HttpCallbackProxy<AppResponse<List<OnlineMatchRulesEntity>?>>(
                                getOnHttpListener()
                        ) {
                    override fun onHttpSuccess(response: AppResponse<List<OnlineMatchRulesEntity>?>?) {
                        super.onHttpSuccess(response)
                        // Navigation happens only when the response has data; a null signUpId
                        // skips the forward.
                        if (response?.data != null) {
                            hideDialog()
                            signUpId?.let {
                                StartMapBoxActivity.forward(
                                        activity,
                                        it,
                                        adCode
                                )
                            }
                        }
                    }

                    override fun onHttpFail(e: Exception) {
                        super.onHttpFail(e)
                        hideDialog()
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                    }

                })
    }


    private var mDialog: BaseDialog? = null
    /**
     * 显示加载进度条
     */
    private fun showDialog() {
        // No dialog is created or shown for a finishing activity.
        if (activity.isFinishing) {
            return
        }
        if (mDialog == null) {
            // Built once against the current top activity, which need not be activity, and reused
            // by later calls.
            mDialog = WaitDialog.Builder(ActivityUtils.getTopActivity())
                .setCancelable(false)
                .create()
        }
        if (mDialog?.isShowing == false) {
            mDialog?.show()
        }
    }

    /**
     * 隐藏加载进度条
     */
    private fun hideDialog() {
        // Dismisses only a dialog that is showing, so the repeated hide calls from the end and
        // failure callbacks do nothing extra.
        if (mDialog != null && mDialog?.isShowing == true) {
            mDialog?.dismiss()
        }
    }
}
