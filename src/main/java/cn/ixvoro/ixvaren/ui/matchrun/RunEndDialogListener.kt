/*
 * When the message dialog is confirmed, sets the run activity's view model status to
 * RunStatus.End.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import cn.ixvoro.ixvaren.constant.RunStatus
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog

class RunEndDialogListener(private val activity: MatchRunUIActivity
) : MessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog?) {
        activity.viewModel.updateRunStatus(RunStatus.End)
    }
}
