/*
 * Re-uploads punch-out records that were saved locally but not yet sent, each time the network is
 * reported as available. initData must be called first with the owning activity and signupId. It
 * observes a shared network-availability LiveData and calls reUpload on every true value. reUpload
 * creates the DAO on first use, queries the pending records for the signupId and posts each one.
 * The HTTP callbacks set a per-record flag, and onHttpEnd persists whetherSurfing = 1 when that
 * flag is set.
 */
package cn.ixvoro.ixvaren.ui.punchout

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.objectbox.match.PunchOutRecordDao
import cn.ixvoro.ixvaren.rpc.exception.ResultException
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponse
import com.dortaza.net.NetConstant
import com.dortaza.net.receiver.NetworkReceiverVM
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import kotlinx.coroutines.launch
import okhttp3.Call

class PunchOutUploadViewModel : ViewModel() {
    var dao: PunchOutRecordDao? = null
    private var signupId: Int = 0
    fun initData(activity: ComponentActivity, signupId: Int) {
        this.signupId = signupId
        // The observer is bound to the activity's lifecycle, so it stops when that activity is
        // destroyed; if the LiveData already holds true, the upload starts as soon as the observer
        // becomes active.
        NetworkReceiverVM.getInstance().isAvailableLD().observe(activity) {
            if (it) {
                reUpload()
            }
        }
    }

    private fun reUpload() {
        if (dao == null) {
            dao = PunchOutRecordDao()
        }
        viewModelScope.launch {
            val notUpdatedList = dao?.getNotUploaded(signupId)
            notUpdatedList?.forEach { entity ->
                var isOK = false
                // Requests are fired one after another without waiting for earlier ones to finish.
                EasyHttp.post(ActivityUtils.getTopActivity() as? ComponentActivity)
                    .api(MatchApi.punchOut(entity))
                    .request(object : OnHttpListener<AppResponse<Any>> {
                        override fun onHttpSuccess(result: AppResponse<Any>) {
                            // Response code 51000 is also counted as uploaded
                            if (result.isSuccess || result.responseCode == NetConstant.RESPONSE_CODE_REPEATED) {
                                isOK = true
                            } else {
                                ToastUtils.showLong(result.responseMessage)
                            }
                        }

                        override fun onHttpFail(e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showLong(e.message)
                            // Only a ResultException carrying the repeated code counts as
                            // uploaded; other failures leave the record pending until the next
                            // time the network becomes available.
                            if (e is ResultException) {
                                isOK = e.httpData.responseCode == NetConstant.RESPONSE_CODE_REPEATED
                            }
                        }

                        override fun onHttpEnd(call: Call?) {
                            super.onHttpEnd(call)
                            // Deciding here lets the success path and the failure path feed a
                            // single persistence step.
                            if (isOK) {
                                entity.whetherSurfing = 1
                                viewModelScope.launch { dao?.updateData(entity) }
                            }
                        }
                    })
            }
        }
    }

    fun onDestroy(activity: ComponentActivity) {

    }
}
