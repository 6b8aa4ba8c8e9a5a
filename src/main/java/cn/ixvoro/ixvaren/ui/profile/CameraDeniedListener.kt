/*
 * Confirm handlers for the non-cancellable message shown when camera permission is permanently
 * denied. On confirm, each closes the permission notice and opens the system permission settings
 * page for the denied permissions. One serves AvatarModifyFragment and the other serves
 * MatchManageSendNoticeActivity.
 */
package cn.ixvoro.ixvaren.ui.profile

import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.hjq.permissions.XXPermissions

class CameraDeniedListener(
    private val fragment: AvatarModifyFragment,
    private val permissions: MutableList<String>
): MessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog?) {
        //启动权限设置界面
        fragment.permissionDialog?.dismiss()
        XXPermissions.startPermissionActivity(fragment, permissions)
    }
}

internal class NoticeCameraDeniedListener constructor(
    private val activity: MatchManageSendNoticeActivity,
    private val permissions: MutableList<String>
) : MessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog) {
        activity.permissionDialog?.dismiss()
        XXPermissions.startPermissionActivity(activity, permissions)
    }
}
