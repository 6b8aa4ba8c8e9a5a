package cn.ixvoro.ixvaren.utils

import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.ui.match.RunRecordViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.listener.OnHttpListener

/**
 * Restores a run of this batch from the server into the local record store, so a run that was
 * started on another device or before a reinstall can be continued. Nothing happens without a
 * batch id.
 *
 * @param signupId the sign-up the run belongs to
 * @param master owner of the saved record
 * @param showFailToast whether a failed request is shown to the user
 */
class RecordFetcher(
    private val activity: FragmentActivity,
    private val batchId: String?,
    private val signupId: Int,
    private val master: String?,
    private val matchBean: MatchBean,
    private val showFailToast: Boolean
) {

    fun fetch() {
        if (batchId.isNullOrEmpty()) return
        val listener = object : OnHttpListener<AppResponse<*>> {
            override fun onHttpSuccess(result: AppResponse<*>?) {}

            override fun onHttpFail(e: Exception?) {
                LogUtils.w("RecordFetcher", "获取运动数据失败", e)
                if (showFailToast) ToastUtils.showShort("获取运动数据失败")
            }
        }
        RunRecordViewModel(matchBean.game_id, signupId, batchId, listener).apply {
            setMaster(master)
            fetchRunRecord(activity)
        }
    }
}
