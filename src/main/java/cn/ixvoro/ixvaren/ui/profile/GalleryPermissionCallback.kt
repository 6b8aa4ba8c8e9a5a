/*
 * Handles XXPermissions results for the gallery's storage or media permissions, for the avatar
 * fragment and for the notice activity. On a full grant, it dismisses the notice and opens the
 * gallery. A partial grant or a plain denial shows a toast, and a permanent denial shows a
 * settings prompt.
 */
package cn.ixvoro.ixvaren.ui.profile

import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.androidbasic.toast.shortToast
import com.hjq.permissions.OnPermissionCallback

class GalleryPermissionCallback(
    private val fragment: AvatarModifyFragment
) : OnPermissionCallback {
    /**
     * The gallery opens only when every permission in the API-level set was granted. For example,
     * on API 30, granting read without write gives all = false and only the toast.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        fragment.permissionDialog?.dismiss()
        if (all) {
            fragment.performToGallery()
        } else {
            shortToast("授权失败，请手动授予存储权限")
        }
    }

    /**
     * When never is true, the notice stays visible until GalleryDeniedListener dismisses it on
     * confirm. A plain denial dismisses it right away and uses a long toast, unlike the short
     * toast on a partial grant.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            MessageDialog.Builder(fragment.requireContext())
                .setMessage("授权失败，请手动授予存储权限")
                .setCancelable(false)
                .setCancel("")
                .setListener(GalleryDeniedListener(fragment, permissions))
                .show()
        } else {
            fragment.permissionDialog?.dismiss()
            ToastUtils.showLong("获取存储权限失败")
        }
    }
}

/**
 * Same branches as GalleryPermissionCallback, calling performToGallery on
 * MatchManageSendNoticeActivity.
 */
internal class NoticeGalleryPermissionCallback constructor(
    private val activity: MatchManageSendNoticeActivity
) : OnPermissionCallback {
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
        // NoticeGalleryDeniedListener.
        if (never) {
            MessageDialog.Builder(activity)
                .setMessage("授权失败，请手动授予存储权限")
                .setCancelable(false)
                .setCancel("")
                .setListener(NoticeGalleryDeniedListener(activity, permissions))
                .show()
        } else {
            activity.permissionDialog?.dismiss()
            ToastUtils.showLong("获取存储权限失败")
        }
    }
}
