/*
 * Routes the app to its location, battery, background and notification settings flows, and each
 * flow reports its outcome through an optional Boolean callback. Location requests go through
 * requestLocation. It drops permissions already granted, shows an explanation dialog while the
 * system prompt runs, and falls back to showLocationPermissionDialog when something is still
 * missing or the last known fix looks imprecise. Two object-wide fields are shared by these steps:
 * isMessageDialogShown keeps a second fallback dialog from opening, and permissionNoticeDialogRef
 * lets later steps dismiss the explanation dialog. Denial and cancel counts are kept in persistent
 * key-value storage, so repeated refusals stop further prompts.
 */
package cn.ixvoro.ixvaren.utils.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.ProcessViewModel
import cn.ixvoro.ixvaren.utils.FcfrtAppBhUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.util.RomUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.lang.ref.WeakReference
import priv.songxusheng.easystorer.EasyStorer

object GuideJumper {
    /**
     * Set when the fallback dialog opens and cleared by either of its buttons. While it is true,
     * requestLocation returns after its channel check without calling its listener.
     */
    private var isMessageDialogShown = false
    /**
     * Holds the latest explanation dialog from requestLocation, so the fallback dialog's buttons
     * and the channel check can dismiss it. The reference is weak, so this object does not keep
     * the dialog alive.
     */
    private var permissionNoticeDialogRef: WeakReference<PermissionNotificationDialog>? = null

    /**
     * 忽略电池优化 fcft
     * listener : false 需要去处理，true 不需处理
     */
    fun ignoreBatteryOptimize(listener: ((granted: Boolean) -> Unit)? = null) {
        val context = CustomApp.sInstance.applicationContext
        // Starting the request does not wait for the user, so false means only that the user was
        // sent to the system screen, not that they refused.
        if (!FcfrtAppBhUtils.isIgnoringBatteryOptimizations(context)) {
            FcfrtAppBhUtils.requestIgnoreBatteryOptimizations(context)
            listener?.invoke(false)
        } else {
            listener?.invoke(true)
        }
    }

    fun isLocationServiceEnabled(context: Context): Boolean {
        var result = false
        try {
            // From API 28 the LocationManager flag is read. Older releases read the secure
            // LOCATION_MODE setting, where any mode other than off counts as enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                result = locationManager?.isLocationEnabled == true
            } else {
                val mode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                result = mode != Settings.Secure.LOCATION_MODE_OFF
            }
        } catch (e: Exception) {
            // Any exception, such as a missing setting, leaves result false.
            e.printStackTrace()
        }
        return result
    }

    fun hasBaseLocationPermission(): Boolean {
        // Without a FragmentActivity on top this answers false, even if the permissions are
        // granted.
        val topActivity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return false
        // True needs the system location switch to be on and both coarse and fine to be granted.
        return isLocationServiceEnabled(topActivity) && XXPermissions.isGranted(topActivity, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)

    }

    fun openLocationService(listener: ((granted: Boolean) -> Unit)? = null) {
        try {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                // NEW_TASK lets the settings screen start when the launching context is not an
                // activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The listener is called only when the launch throws, and then with false; callers use
            // it to show a failure message.
            ActivityUtils.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.invoke(false)

        }
    }

    /**
     * 获取定位权限
     * false：定位权限获取不到或被拒绝
     * true：权限已获取
     */
    fun requestLocation(listener: ((granted: Boolean) -> Unit)? = null) {
        // Each Huawei-channel denial adds 2, so a single denial (0 -> 2) passes the > 1 check.
        // Every later call then answers false at once, until location is granted, which resets the count.
        var count = EasyStorer.get("disallowGetLocPermissionDialog", 0)
        // A stored count above 1 is cleared once coarse and fine are both granted, so a later
        // revocation can prompt again.
        if (count > 1 && XXPermissions.isGranted(Utils.getApp(), Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)) {
            count = 0
            EasyStorer.put("disallowGetLocPermissionDialog", count)
        }
        // This runs before the isMessageDialogShown check, so this branch answers false even while
        // the fallback dialog is open.
        if (BuildConfig.IS_HUAWEI_CHANNEL && count > 1) {
            permissionNoticeDialogRef?.get()?.dismiss()
            ToastUtils.showLong(R.string.location_open_bg_hint)
            listener?.invoke(false)
            return
        }
        if (isMessageDialogShown) return
        val top = ActivityUtils.getTopActivity()
        // Falls back to the application context when no activity is on top.
        val context = top ?: Utils.getApp()
        val locPermissions =
            mutableListOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
        // Background location is requested as a separate permission only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            locPermissions.add(Permission.ACCESS_BACKGROUND_LOCATION)
        }
        // After this step the list holds only what is still missing. For example, on API 30 with
        // coarse and fine granted, only background location remains.
        locPermissions.removeAll { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (locPermissions.isEmpty()) {
            // When everything is granted but the fix is imprecise, the fallback dialog gets an
            // empty list, and its confirm button then opens the app's permission settings.
            if (isPositionPrecise()) {
                listener?.invoke(true)
            } else {
                showLocationPermissionDialog(context, locPermissions, listener)
            }
            return
        }
        // When background location is the only thing missing, it skips the explanation dialog and
        // goes straight to the fallback dialog.
        if (locPermissions.size == 1 && Permission.ACCESS_BACKGROUND_LOCATION == locPermissions[0]) {
            showLocationPermissionDialog(context, locPermissions, listener)
            return
        }
        // Keeps coarse in the same request as fine whenever fine is still missing.
        if (locPermissions.contains(Permission.ACCESS_FINE_LOCATION) && !locPermissions.contains(
                Permission.ACCESS_COARSE_LOCATION
            )
        ) {
            locPermissions.add(Permission.ACCESS_COARSE_LOCATION)
        }
        // The explanation dialog stays visible while the system prompt is up, and each callback
        // below decides who dismisses it.
        PermissionNotificationDialog(context).apply {
            permissionNoticeDialogRef = WeakReference(this)
            setData("位置权限使用说明:\n为了记录跑步信息，请允许获取位置权限")
            show()
            // From API 30 XXPermissions makes the request. Earlier releases use PermissionUtils,
            // whose single callback covers both grant and denial.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                XXPermissions.with(context)
                    .permission(locPermissions).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            this@apply.dismiss()
                            permissionNoticeDialogRef?.clear()
                            // A partial grant, or a full grant with an imprecise fix, falls
                            // through to the fallback dialog with only the permissions still not
                            // granted.
                            if (all && isPositionPrecise()) {
                                listener?.invoke(true)
                            } else {
                                showLocationPermissionDialog(
                                    context,
                                    locPermissions.minus(permissions.toSet()) as MutableList<String>,
                                    listener
                                )
                            }
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            // Under IS_HUAWEI_CHANNEL the fallback dialog is skipped, and the flow
                            // ends with a toast, a process log entry and false.
                            if (BuildConfig.IS_HUAWEI_CHANNEL) {
                                this@apply.dismiss()
                                permissionNoticeDialogRef?.clear()
                                count += 2
                                EasyStorer.put("disallowGetLocPermissionDialog", count)
                                ToastUtils.showLong(R.string.location_open_bg_precise_hint)
                                ProcessViewModel.addProcess("华为获取定位权限（${permissions.joinToString()}）被拒绝，是否不再提示：$doNotAskAgain")
                                listener?.invoke(false)
                            } else {
                                // Other builds leave the explanation dialog open here. The
                                // fallback dialog's buttons dismiss it through the weak reference.
                                showLocationPermissionDialog(context, permissions, listener)
                            }
                        }
                    })
            } else {
                PermissionUtils.permission(*locPermissions.toTypedArray())
                    .callback { isAllGranted, granted, deniedForever, denied ->
                        if (isAllGranted && isPositionPrecise()) {
                            this@apply.dismiss()
                            permissionNoticeDialogRef?.clear()
                            listener?.invoke(true)
                        } else if (BuildConfig.IS_HUAWEI_CHANNEL) {
                            this@apply.dismiss()
                            permissionNoticeDialogRef?.clear()
                            count += 2
                            EasyStorer.put("disallowGetLocPermissionDialog", count)
                            ToastUtils.showLong(R.string.location_open_bg_precise_hint)
                            ProcessViewModel.addProcess("华为获取定位权限（${denied.joinToString()}）被拒绝")
                            listener?.invoke(false)
                        } else {
                            // Only the denied permissions are passed on, so the retry asks again
                            // for just those.
                            showLocationPermissionDialog(context, denied, listener)
                        }
                    }.request()
            }
        }

    }

    /**
     * Shows a non-cancelable message dialog that either retries the given permissions or opens the
     * app's permission settings. The listener is called once with the final answer, except when a
     * retry is granted only in part, because XXPermissions then calls onGranted and onDenied in
     * turn.
     */
    private fun showLocationPermissionDialog(
        context: Context,
        permissions: MutableList<String>,
        listener: ((granted: Boolean) -> Unit)? = null
    ) {
        if (isMessageDialogShown) return
        isMessageDialogShown = true
        // Same pairing rule as in requestLocation, applied here because callers may pass the raw
        // denied list.
        if (permissions.contains(Permission.ACCESS_FINE_LOCATION) && !permissions.contains(
                Permission.ACCESS_COARSE_LOCATION
            )
        ) {
            permissions.add(Permission.ACCESS_COARSE_LOCATION)
        }
        MessageDialog.Builder(context)
            .setMessage(context.getString(R.string.location_open_bg_precise_hint))
            .setCancelable(false)
            .setConfirm("确定")
            .setCancel("")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    isMessageDialogShown = false
                    permissionNoticeDialogRef?.get()?.dismiss()
                    // The list is empty when nothing was left to request but the fix looked
                    // imprecise. The settings screen opens and true is reported without waiting
                    // for what the user changes there.
                    if (permissions.isEmpty()) {
                        val permission = Permission.ACCESS_FINE_LOCATION
                        XXPermissions.startPermissionActivity(context, permission)
                        listener?.invoke(true)
                    } else {
                        XXPermissions.with(context).permission(permissions)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    listener?.invoke(true)
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>,
                                    never: Boolean
                                ) {
                                    ProcessViewModel.addProcess("获取定位权限（${permissions.joinToString()}）被拒绝，是否不再提示：$never")
                                    // With no listener, a denial opens the settings screen for the
                                    // denied permissions instead.
                                    if (listener != null) {
                                        listener(false)
                                    } else {
                                        XXPermissions.startPermissionActivity(context, permissions)
                                    }
                                }
                            })
                    }
                }

                override fun onCancel(dialog: BaseDialog?) {
                    isMessageDialogShown = false
                    permissionNoticeDialogRef?.get()?.dismiss()
                    // Cancel reports true only when nothing was left to request.
                    listener?.invoke(permissions.isEmpty())
                }
            }).show()
    }

    /**
     * Unlike requestLocation, this ignores background location and precision and keeps no denial
     * count. The explanation dialog shows the caller's usageDesc and is dismissed on both
     * outcomes.
     */
    fun requestFineLocation(usageDesc: String, listener: ((granted: Boolean) -> Unit)? = null) {
        val top = ActivityUtils.getTopActivity()
        val context = top ?: Utils.getApp()
        if (XXPermissions.isGranted(context, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)) {
            listener?.invoke(true)
        } else {
            PermissionNotificationDialog(context).apply {
                setData("位置权限使用说明:\n${usageDesc}")
                show()
                XXPermissions.with(context)
                    .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            dismiss()
                            listener?.invoke(true)
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            never: Boolean
                        ) {
                            // Both branches answer false. IS_HUAWEI_CHANNEL only adds a toast of
                            // usageDesc and a process log entry.
                            if (BuildConfig.IS_HUAWEI_CHANNEL) {
                                ToastUtils.showLong(usageDesc)
                                ProcessViewModel.addProcess("华为获取定位权限（${permissions.joinToString()}）被拒绝，是否不再提示：$never")
                                listener?.invoke(false)
                            } else {
                                listener?.invoke(false)
                            }
                            dismiss()
                        }
                    })
            }
        }
    }

    /**
     * Reports true as soon as the app's permission settings open, whatever the user then changes.
     */
    fun toBackgroundRun(listener: ((granted: Boolean) -> Unit)? = null) {
        XXPermissions.startPermissionActivity(ActivityUtils.getTopActivity())
        listener?.invoke(true)
    }

    /**
     * Like toBackgroundRun, this reports true right after opening the battery usage screen.
     */
    fun toBackgroundHighPower(listener: ((granted: Boolean) -> Unit)? = null) {
        var intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
        ActivityUtils.getTopActivity().startActivity(intent)
        listener?.invoke(true)
    }

    /**
     * Prompts for notification permission within a cap set by the stored cancel count. Only cancel
     * raises the count, so confirming and then refusing in the system prompt leaves a later call
     * free to ask again.
     */
    fun openNotificationService() {
        val top = ActivityUtils.getTopActivity()
        val context = top ?: Utils.getApp()
        if (XXPermissions.isGranted(context, Permission.NOTIFICATION_SERVICE)) {
            return
        }
        var count = SPStaticUtils.getInt("CancelNotificationOpenCount", 0)
        val huaweiChannel = RomUtil.isHuaweiChannel()
        // Under RomUtil.isHuaweiChannel() the dialog shows only while the count is 0. Elsewhere it
        // shows for counts 0 and 1, so a second cancel (1 -> 2) stops it for good.
        if (huaweiChannel && count > 0) {
            return
        }
        if (count > 1) {
            return
        }
        // The cancel label switches from the plain cancel text to the do-not-remind text on that
        // channel, or once the user has cancelled before.
        val cancelHint = if (huaweiChannel || count > 0) "不再提示" else "取消"
        MessageDialog.Builder(context)
            .setTitle("通知权限")
            .setMessage("开启通知权限，接收消息推送")
            .setCancelable(false)
            .setConfirm("开启")
            .setCancel(cancelHint)
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    // A partial or refused grant only shows a toast and leaves the count
                    // unchanged.
                    XXPermissions.with(context).permission(Permission.NOTIFICATION_SERVICE).request { _, all ->
                        if (!all) {
                            ToastUtils.showShort("未开启通知权限，可在设置内开启")
                        }
                    }
                }

                override fun onCancel(dialog: BaseDialog?) {
                    count += 1
                    SPStaticUtils.put("CancelNotificationOpenCount", count)
                    ToastUtils.showShort("未开启通知权限，可在设置内手动开启")
                }
            }).show()
    }

    // 位置权限的精度
    fun isPositionPrecise(): Boolean {
        try {
            val systemService = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = kotlin.runCatching {
                // Without a coarse or fine grant, the GPS lookup is skipped and location is null,
                // so the decision falls to the network branch.
                if (ActivityCompat.checkSelfPermission(Utils.getApp(), Permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Utils.getApp(), Permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return@runCatching null
                }
                return@runCatching systemService.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }.getOrNull()
            // A GPS fix with accuracy under 100 m counts as precise. Otherwise the network fix
            // decides: for example, 500 m passes and 1500 m fails. No network fix at all also
            // answers true.
            return if (location != null && location.accuracy < 100) true else {
                kotlin.runCatching { systemService.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) }.getOrNull()?.let {
                    return@let if (it.accuracy > 1000) {
                        false
                    } else {
                        true
                    }
                } ?: true

            }
        } catch (ex: Exception) {
            // Any failure here, such as a missing location service, falls through to true.
            ex.printStackTrace()
        }
        return true
    }
}
