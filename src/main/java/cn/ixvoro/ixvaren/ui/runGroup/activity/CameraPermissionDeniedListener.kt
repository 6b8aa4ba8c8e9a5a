/*
 * Runs when the user confirms the message dialog after camera access was permanently refused: it
 * dismisses the activity's permission notice and opens the system permission screen for the
 * refused permissions through getMyContext().
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.hjq.permissions.XXPermissions

class CameraPermissionDeniedListener(
    private val activity: UpdateRunGroupInfoActivity,
    private val permissions: List<String>
) : MessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog) {
        activity.permissionDialog?.dismiss()
        XXPermissions.startPermissionActivity(
            activity.getMyContext(),
            permissions
        )
    }
}
