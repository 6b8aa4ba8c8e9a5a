/*
 * Uploads a device and app-version description together with a summary of permission and system
 * states. It skips the upload when both match the last successfully uploaded values. Those values
 * are kept in MMKV and written only in the success callback, so a failed upload is tried again on
 * the next uploadInfo call. The same summary is attached to the failure log in onUploadFailed.
 */
package cn.ixvoro.ixvaren.ui.match.viewmodel

import android.content.Context
import android.os.Build

import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.UserService
import cn.ixvoro.ixvaren.utils.BuglyUtil
import com.ixrelin.matchhelper.utils.MapUtils
import cn.ixvoro.ixvaren.utils.permission.GuideJumper

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.androidbasic.manager.PowerManagerCompat
import com.dortaza.net.ui.UIState
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.utils.NetworkUtils
import com.tencent.mmkv.MMKV

import timber.log.Timber

class InfoCollectViewModel : BaseViewModel() {

    private val userService: UserService = ApiClient.createService(UserService::class.java)

    companion object {
        // MMKV keys that hold the version line and the permission summary from the last successful
        // upload.
        private const val VERSION_INFO_KEY = "VERSION_INFO_KEY"
        private const val PERMISSION_INFO_KEY = "PERMISSION_INFO_KEY"
    }

    fun uploadInfo() {
        try {
            val lsatInfo =
                MMKV.defaultMMKV().getString(VERSION_INFO_KEY, "")
            val lastPermisionStr =
                MMKV.defaultMMKV().getString(PERMISSION_INFO_KEY, "")
            // The line looks like "MANUFACTURER, BRAND, MODEL, 13 64bit, appVersionName"; it is
            // compared with the stored copy only, while the request sends each part as a separate
            // field.
            val newInfo: String =
                Build.MANUFACTURER + ", " + Build.BRAND + ", " + Build.MODEL + ", " + getVersion() + ", " + AppUtils.getAppVersionName()
            val permissionStr = getPermissionStr()
            // Both stored values default to "", so the first call always uploads.
            if (lsatInfo == newInfo && lastPermisionStr == permissionStr) {
                Timber.i("和上次上传信息相同时，不上传")
                return
            }
            rpcExecute(
                rpcCall = {
                    userService.uploadVersionAndPermission(
                        Build.MANUFACTURER,
                        Build.BRAND,
                        Build.MODEL,
                        getVersion(),
                        AppUtils.getAppVersionName(),
                        permissionStr
                    )
                },
                uiState = uiStateLiveData,
                responseResultHandler = mResponseResultHandler,
                success = { s ->
                    MMKV.defaultMMKV().putString(VERSION_INFO_KEY, newInfo)
                    MMKV.defaultMMKV().putString(PERMISSION_INFO_KEY, permissionStr)
                    Timber.i(s)
                })
        } catch (e: Exception) {
            // Any exception while building or starting the request is reported rather than thrown.
            BuglyUtil.uploadException(e)
        }
    }

    private fun getVersion(): String {
        var rtv: String? = null
        rtv = Build.VERSION.RELEASE // 获取系统版本
        // The bitness is chosen from whether the device lists any 64-bit ABI; for example, release
        // "13" on a device with 64-bit ABIs gives "13 64bit".
        rtv += if (Build.SUPPORTED_64_BIT_ABIS.isEmpty()) " 32bit" else " 64bit"
        return rtv
    }

    private fun getPermissionStr(): String {
        return try {

            val context: Context = Utils.getApp()
            val permissionStr = StringBuilder()
            // Each entry is a label followed by on or off (or the network type), a full-width
            // comma and a newline. The three location permissions are checked together as one
            // entry.
            permissionStr.append("运动：").append(whetherGrantedWord(context, Permission.ACTIVITY_RECOGNITION))
                .append('，').append('\n')
                .append("通知：")
                .append(whetherGrantedWord(context, Permission.NOTIFICATION_SERVICE))
                .append('，').append('\n')
                .append("后台定位：").append(
                    whetherGrantedWord(
                        context,
                        Permission.ACCESS_FINE_LOCATION,
                        Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_BACKGROUND_LOCATION
                    )
                )
                .append('，').append('\n')
                .append("悬浮窗：")
                .append(whetherGrantedWord(context, Permission.SYSTEM_ALERT_WINDOW))
                .append('，').append('\n')
                .append("定位服务：").append(whetherOpenWord(GuideJumper.isLocationServiceEnabled(context)))
                .append('，').append('\n')
                .append("WIFI：").append(if (MapUtils.isWifiEnabled(context)) "开" else "关")
                .append('，').append('\n')
                .append("网络：").append(NetworkUtils.getNetworkInfoType(context))
                .append('，').append('\n')
                .append("省电：")
                .append(whetherOpenWord(PowerManagerCompat.isPowerSaveMode(context)))
                .append('，').append('\n')
            permissionStr.toString()
        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
            e.message ?: ""
        }
    }

    /**
     * Passes the vararg array straight to XXPermissions.isGranted and maps the result to the
     * on/off word.
     */
    private fun whetherGrantedWord(context: Context, vararg permissions: String): String {
        return whetherOpenWord(XXPermissions.isGranted(context, permissions))
    }

    private fun whetherOpenWord(isOpen: Boolean): String {
        return if (isOpen) "开" else "关"
    }

    /**
     * Builds the summary again at call time and sends it to BuglyUtil together with the failed UI
     * state.
     */
    fun onUploadFailed(uiState: UIState) {
        BuglyUtil.uploadLog(uiState, getPermissionStr())
    }
}
