/*
 * Clears the activity's reference to the multi-record selection dialog once that dialog is
 * dismissed.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import com.dortaza.androidbasic.dialog.BaseDialog

class MultiRecordDismissListener(
    private val activity: MatchRunRecordActivity,
): BaseDialog.OnDismissListener {
    override fun onDismiss(dialog: BaseDialog?) {
        activity.multiRecordSelectDialog = null
    }

}
