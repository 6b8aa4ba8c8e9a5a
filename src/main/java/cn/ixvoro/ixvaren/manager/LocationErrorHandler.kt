/*
 * Turns an AMap location error into user feedback: a toast, a log or crash-report upload, or one
 * of three dialogs. Each dialog is built on the top activity only when that activity is a
 * FragmentActivity in the RESUMED state. A per-dialog flag, set before show and cleared on
 * dismiss, stops a second copy from stacking. The service dialog hands off to the permission
 * dialog once the location service is on. Because this is a singleton, the flags and the show
 * counter last as long as the process.
 */
package cn.ixvoro.ixvaren.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.drarivio.util.ModelUtil
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

object LocationErrorHandler {

    /**
     * Counts showings of the service dialog. It is never reset here, so once it reaches 2 that
     * dialog stays suppressed for the rest of the process.
     */
    private var countShownDialog = 0

    private var isShownLocationServiceDialog = false
    private var isShownLocationPermissionDialog = false
    private var isShownFineLocationDialog = false

    @JvmStatic
    fun handle(aMapLocation: AMapLocation) {
        // Callers ignore the dialog helpers' Boolean results.
        when (aMapLocation.errorCode) {
            6 -> {
                ToastUtils.showShort("定位服务异常，请检查手机定位功能")
            }
            20 -> {
                // 仅允许大致位置，弹窗提示在【定位权限】内开启精确位置
                showOpenFineLocationDialog()
            }
            // Codes 14 and 15 share a long toast and an error log of the code and its info.
            14, 15 -> {
                ToastUtils.showLong("当前定位信号弱，请移至室外开阔处再次尝试")
                LogUtils.e("定位失败  aMapErr", "${aMapLocation.errorCode}：${aMapLocation.errorInfo}")
            }
            // Code 12 picks a dialog by whether locationDetail contains "1206": the service dialog
            // if so, the permission dialog otherwise.
            12 -> {
                // 权限不足，无定位权限
                if (aMapLocation.locationDetail.contains("1206")) {
                    showOpenLocationServiceDialog()
                } else {
                    showOpenLocationPermissionDialog()
                }
            }
            else -> {
                val aMapErr = "定位失败,${aMapLocation.errorCode}: ${aMapLocation.errorInfo}"
                // The crash-report upload happens before the trimmed detail is toasted.
                BuglyUtil.uploadLog("LocationErrorHandler 定位失败  aMapErr$aMapErr")
                val locationDetail: String = aMapLocation.locationDetail
                // The detail is cut before its last '#' and then after its last "==". For example,
                // "a==msg#x" becomes "a==msg" and then "msg". A '#' at index 0 is not cut, since
                // the check needs index > 0.
                val index = locationDetail.lastIndexOf("#")
                var localErr = if (index > 0) {
                    locationDetail.substring(0, index)
                } else {
                    locationDetail
                }
                val index1 = localErr.lastIndexOf("==")
                if (index1 >= 0) {
                    localErr = localErr.substring(index1 + 2)
                }
                ToastUtils.showLong(localErr)
            }
        }
    }

    fun showOpenLocationServiceDialog(isShowToast: Boolean = false): Boolean {
        val ctx = ActivityUtils.getTopActivity()
        val activity = ctx as? FragmentActivity
        // A null top activity, or one that is not a FragmentActivity, makes this true, so the
        // dialog is skipped.
        val isNotResumed = activity?.lifecycle?.currentState != Lifecycle.State.RESUMED
        if (isShownLocationServiceDialog || isNotResumed) {
            return false
        }
        // When the service is already on, the result comes from the permission dialog. It is true
        // only if no permission prompt is needed.
        if (GuideJumper.isLocationServiceEnabled(ctx)) {
            // 已经开启定位服务，没有开启权限
            return showOpenLocationPermissionDialog()
        } else if (countShownDialog >= 2) {
            // A toast is shown only on request, and only once the two-show limit is reached.
            if (isShowToast) {
                ToastUtils.showShort("请先开启定位服务")
            }
            return false
        }
        // The counter is incremented before the cancel label is chosen. The first show gets the
        // plain cancel label and the second gets the "don't remind" label. The third call finds
        // count 2 and returns early.
        countShownDialog++
        // 没有开定位服务
        val btnCancel = if (countShownDialog == 2) "不再提示" else "取消"
        isShownLocationServiceDialog = true
        MessageDialog.Builder(ctx).setMessage("使用运动轨迹、地图相关功能，需开启定位服务")
            .setCancelable(false)
            .setConfirm("开启").setCancel(btnCancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    GuideJumper.openLocationService { ToastUtils.showLong("跳转失败，请手动开启定位服务") }
                }
            })
            .addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog) {
                    isShownLocationServiceDialog = false
                }
            })
            .show()
        // This returns false whether or not the dialog was shown.
        return false
    }

    private fun showOpenLocationPermissionDialog(): Boolean {
        val ctx = ActivityUtils.getTopActivity()
        val activity = ctx as? FragmentActivity
        val isNotResumed = activity?.lifecycle?.currentState != Lifecycle.State.RESUMED
        if (isShownLocationPermissionDialog || isNotResumed) {
            return false
        }
        // The prompt appears only when the coarse, fine and background permissions are not all
        // granted. On Huawei devices the fine permission must also not be marked do-not-ask-again.
        // Otherwise the method returns true.
        if (!XXPermissions.isGranted(
                ctx,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_BACKGROUND_LOCATION
            ) &&
            // 华为机型上精确定位权限已被永久拒绝时不再弹窗
            (!ModelUtil.isHuawei() || !XXPermissions.isDoNotAskAgainPermissions(ctx, Permission.ACCESS_FINE_LOCATION))
        ) {
            isShownLocationPermissionDialog = true
            MessageDialog.Builder(ctx).setMessage("开启定位权限后才能记录运动")
                .setCancelable(false)
                .setConfirm("开启")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        GuideJumper.requestLocation()
                    }
                })
                .addOnDismissListener(object : BaseDialog.OnDismissListener {
                    override fun onDismiss(dialog: BaseDialog) {
                        isShownLocationPermissionDialog = false
                    }
                })
                .show()
            return false
        } else {
            return true
        }
    }

    private fun showOpenFineLocationDialog(): Boolean {
        val ctx = ActivityUtils.getTopActivity()
        val activity = ctx as? FragmentActivity
        val isNotResumed = activity?.lifecycle?.currentState != Lifecycle.State.RESUMED
        if (isShownFineLocationDialog || isNotResumed) {
            // Unlike the other two helpers, a skipped dialog here returns true.
            return true
        }
        isShownFineLocationDialog = true
        MessageDialog.Builder(ctx).setMessage("未开启精确位置，请在“定位权限”内开启后重新进入")
            .setCancelable(false)
            .setCancel("")
            .setConfirm("开启")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    // The cast holds because the resume guard passed only for a FragmentActivity.
                    // The activity is finished after the settings page is launched.
                    XXPermissions.startPermissionActivity(ctx, arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION))
                    (ctx as FragmentActivity).finish()
                }
            })
            .addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog) {
                    // Clearing the flag on dismiss lets a later code-20 error show the dialog
                    // again.
                    isShownFineLocationDialog = false
                }
            })
            .show()
        return false

    }
}
