package cn.ixvoro.ixvaren.ui.profile

import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.hjq.permissions.XXPermissions

class CameraDeniedListener(
    private val fragment: AvatarModifyFragment,
    private val permissions: MutableList<String>
): MessageDialog.OnListener {
    /**
     * The usage note is closed, then the system settings page opens for the denied permissions.
     */
    override fun onConfirm(dialog: BaseDialog?) {
        //启动权限设置界面
        fragment.permissionDialog?.dismiss()
        XXPermissions.startPermissionActivity(fragment, permissions)
    }
}
