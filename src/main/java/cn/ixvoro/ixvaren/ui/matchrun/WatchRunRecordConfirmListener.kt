/*
 * On confirming the selection dialog, tags the run record with the chosen batch and its source,
 * then saves it and draws the route image.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.rpc.dto.WatchRunRecordEntity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog

class WatchRunRecordConfirmListener(
    private val activity: MatchRunRecordActivity,
    private val runRecord: OnlineRunRecordEntity,
    private val selected: WatchRunRecordEntity,
):MessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog) {
        // Skipped when the selection dialog reference is already null.
        activity.multiRecordSelectDialog?.dismiss()
        activity.showDialog()
        //选中的批次与本机记录相同则来源为手机，否则为手表
        runRecord.source = if (selected.batch_id == runRecord.batchId) {
            "phone"
        } else {
            "watch"
        }
        // Set to the selected batch even when it equals the local one.
        runRecord.sourceBatchId = selected.batch_id
        // Source fields are updated first, so these two calls run on the tagged record.
        activity.matchRunRecordVM.saveRecordToFit()
        activity.createRoadImage(runRecord)
    }

}
