package cn.ixvoro.ixvaren.ui.profile

import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.hjq.permissions.XXPermissions

/**
 * On confirm, it closes the explanation dialog and opens the system settings page for the denied
 * permissions.
 */
internal class GalleryDeniedListener constructor(
    private val activity: MatchManageSendNoticeActivity,
    private val permissions: MutableList<String>
) : MessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog) {
        activity.permissionDialog?.dismiss()
        XXPermissions.startPermissionActivity(activity, permissions)
    }
}
