/*
 * Handles the reply to the log upload: a failure reports the buffered log through BuglyUtil, and
 * the end of the request empties the shared buffer.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import cn.ixvoro.ixvaren.utils.BuglyUtil

import com.hjq.http.listener.OnHttpListener

import okhttp3.Call

class UploadProcessListener: OnHttpListener<String> {
    override fun onHttpFail(e: Exception?) {
        e?.printStackTrace()
        BuglyUtil.uploadLog(OfflineCompetitionVM.strProcess.toString())
    }

    override fun onHttpSuccess(result: String) {
    }

    override fun onHttpEnd(call: Call?) {
        super.onHttpEnd(call)
        // Clearing here happens whether the upload succeeded or failed.
        OfflineCompetitionVM.strProcess.clear()
    }
}
