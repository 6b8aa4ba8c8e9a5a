package cn.ixvoro.ixvaren.ui.profile

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.shortToast
import com.hjq.permissions.OnPermissionCallback

class CameraPermissionCallback(
    private val fragment: AvatarModifyFragment
) : OnPermissionCallback {

    /**
     * Only a full grant opens the camera; a partial grant just shows a toast.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        fragment.permissionDialog?.dismiss()
        if (all) {
            fragment.performToCamera()
        } else {
            shortToast(R.string.permission_camera_fail)
        }
    }

    /**
     * When never is true the permission is blocked permanently, so a non-cancelable dialog offers
     * the settings page instead of a toast.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            MessageDialog.Builder(fragment.requireContext())
                .setMessage(R.string.permission_camera_fail)
                .setCancelable(false)
                .setCancel("")
                .setListener(CameraDeniedListener(fragment, permissions))
                .show()
        } else {
            fragment.permissionDialog?.dismiss()
            shortToast(R.string.permission_camera_fail)
        }
    }
}
