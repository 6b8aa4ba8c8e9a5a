/*
 * Handles submit from the record-to-match dialog. It logs how many matches were selected, then
 * finalizes the record with the signup IDs it was given at construction rather than with the
 * selected matches.
 */
package cn.ixvoro.ixvaren.ui.match

import cn.ixvoro.ixvaren.db.bean.PathRecord
import cn.ixvoro.ixvaren.dialog.match.RecordToMatchSelectDialog
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean
import cn.ixvoro.ixvaren.utils.LogUtils

private class RecordSelectListener(
    val activity: MatchRecordActivity,
    val pathRecord: PathRecord,
    val signupIdList: List<Int>
) : RecordToMatchSelectDialog.OnSelectListener {
    override fun onSubmitClicked(selectMatches: List<ConMatchBean>) {
        //选择完后
        LogUtils.e("已选赛事数：${selectMatches.size}")
        activity.makeRecordFinal(pathRecord, signupIdList)
    }
}
