package cn.ixvoro.ixvaren.ui.profile

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.shortToast
import com.hjq.permissions.OnPermissionCallback

/**
 * Handles the camera permission request made from the chooser dialog.
 */
internal class CameraPermissionCallback constructor(
    private val activity: MatchManageSendNoticeActivity
) : OnPermissionCallback {
    /**
     * all is false when only part of the request was granted. The camera opens only when
     * everything is granted.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.permissionDialog?.dismiss()
        if (all) {
            activity.performToCamera()
        } else {
            shortToast(R.string.permission_camera_fail)
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // never means permanently denied. The explanation dialog stays open until the user
        // confirms the message dialog.
        if (never) {
            MessageDialog.Builder(activity)
                .setMessage(R.string.permission_camera_fail)
                .setCancelable(false)
                .setCancel("")
                .setListener(CameraDeniedListener(activity, permissions))
                .show()
        } else {
            activity.permissionDialog?.dismiss()
            shortToast(R.string.permission_camera_fail)
        }
    }
}
