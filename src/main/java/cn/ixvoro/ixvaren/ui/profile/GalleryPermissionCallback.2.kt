package cn.ixvoro.ixvaren.ui.profile

import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.androidbasic.toast.shortToast
import com.hjq.permissions.OnPermissionCallback

/**
 * Handles the storage or media-image permission request made from the chooser dialog.
 */
internal class GalleryPermissionCallback constructor(
    private val activity: MatchManageSendNoticeActivity
) : OnPermissionCallback {
    /**
     * The gallery opens only when every requested permission is granted, not just some.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.permissionDialog?.dismiss()
        if (all) {
            activity.performToGallery()
        } else {
            shortToast("授权失败，请手动授予存储权限")
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // Permanently denied. The non-cancellable dialog leads to the settings page through
        // GalleryDeniedListener.
        if (never) {
            MessageDialog.Builder(activity)
                .setMessage("授权失败，请手动授予存储权限")
                .setCancelable(false)
                .setCancel("")
                .setListener(GalleryDeniedListener(activity, permissions))
                .show()
        } else {
            activity.permissionDialog?.dismiss()
            ToastUtils.showLong("获取存储权限失败")
        }
    }
}
