/*
 * Passes the result-upload outcome for runs finished together to the wrapped listener first, then
 * logs a process entry. On success it makes the run record final after a two-second pause. On
 * failure it reports the error, hides the dialog, shows the resubmit button and clears the upload
 * flag.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.ProcessViewModel
import cn.ixvoro.ixvaren.utils.BuglyUtil
import com.dortaza.net.AppResponse
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UploadFinalRecordCallback(
    private val signupIdList: List<Int>,
    private val activity: MatchRunRecordActivity,
    private val runRecord: OnlineRunRecordEntity,
    listener: OnHttpListener<AppResponse<*>>
) : HttpCallbackProxy<AppResponse<Any>>(listener) {
    override fun onHttpSuccess(result: AppResponse<Any>) {
        super.onHttpSuccess(result)
        ProcessViewModel.addProcess("同时完成的报名列表$signupIdList，调用了result接口-成功")
        activity.lifecycleScope.launch {
            // Launched in the activity's lifecycle scope, so the wait and finalisation are
            // cancelled if the activity is destroyed before the delay ends.
            delay(2000)
            activity.makeRecordFinal(runRecord, signupIdList)
        }
    }

    override fun onHttpFail(e: Exception?) {
        super.onHttpFail(e)
        ProcessViewModel.addProcess(
            "同时完成的报名列表$signupIdList" + "，调用了result接口-失败：${e?.message}"
        )
        BuglyUtil.uploadLog("MatchRunRecordActivity调用了result接口-失败:${e}")
        activity.hideDialog()
        // Let the user retry the submission
        activity.setOnClickListener(activity.binding.againSubmit)
        activity.binding.againSubmit.visibility = View.VISIBLE
        activity.isUpload = false
    }
}
