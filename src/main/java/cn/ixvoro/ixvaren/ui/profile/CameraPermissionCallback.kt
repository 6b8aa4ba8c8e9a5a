/*
 * Handles XXPermissions camera results for the avatar fragment and for the notice activity. Both
 * classes follow identical branches: open the camera on a full grant, toast on a partial grant or
 * a plain denial, and route a permanent denial to a settings prompt.
 */
package cn.ixvoro.ixvaren.ui.profile

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.shortToast
import com.hjq.permissions.OnPermissionCallback

class CameraPermissionCallback(
    private val fragment: AvatarModifyFragment
) : OnPermissionCallback {

    /**
     * The notice is dismissed first. Only when all requested permissions were granted does the
     * camera open; a partial grant shows the failure toast instead.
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
     * When never is true, the permission is permanently denied. A non-cancellable dialog with
     * empty cancel text appears, and its confirm goes to CameraDeniedListener. The notice stays
     * open until that confirm dismisses it.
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

/**
 * Same flow as CameraPermissionCallback, but it calls back into MatchManageSendNoticeActivity.
 */
internal class NoticeCameraPermissionCallback constructor(
    private val activity: MatchManageSendNoticeActivity
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.permissionDialog?.dismiss()
        if (all) {
            activity.performToCamera()
        } else {
            shortToast(R.string.permission_camera_fail)
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            MessageDialog.Builder(activity)
                .setMessage(R.string.permission_camera_fail)
                .setCancelable(false)
                .setCancel("")
                .setListener(NoticeCameraDeniedListener(activity, permissions))
                .show()
        } else {
            activity.permissionDialog?.dismiss()
            shortToast(R.string.permission_camera_fail)
        }
    }
}
