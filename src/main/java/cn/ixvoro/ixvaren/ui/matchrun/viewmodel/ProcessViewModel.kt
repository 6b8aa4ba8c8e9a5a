/*
 * Collects timestamped progress lines in one process-wide buffer and uploads them. addProcess can
 * be called from anywhere, for example on each run status change, and appends under a lock.
 * uploadProcess sends a snapshot of the buffer. When the request ends, it removes only that
 * snapshot's length from the front, so lines added during the request are kept for the next
 * upload.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.utils.BuglyUtil

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener

import okhttp3.Call

class ProcessViewModel : ViewModel() {

    companion object {
        /**
         * Lives in the companion, so every instance and static caller share this buffer; its own
         * monitor guards each access.
         */
        private val strProcess = StringBuilder()

        fun addProcess(process: String) {
            synchronized(strProcess) {
                strProcess.append(TimeUtils.getNowString()).append(" ").append(process)
                    .append("\n")
            }
            LogUtils.i(process)
        }
    }

    fun uploadProcess(lifecycleOwner: LifecycleOwner) {
        // Nothing is sent while the buffer is empty; the check is not under the lock.
        if (strProcess.isEmpty()) {
            return
        }
        // Copied under the lock so later appends cannot change what is sent or how much is
        // deleted.
        val snapshot = synchronized(strProcess) { strProcess.toString() }
        EasyHttp.post(lifecycleOwner).api(saveUserLog(snapshot))
            .request(object : OnHttpListener<String> {
                override fun onHttpSuccess(result: String) {
                }

                // Runs after either outcome and removes the text that was sent. A failed upload's
                // text is first passed to BuglyUtil, so it is not resent here.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    synchronized(strProcess) {
                        strProcess.delete(0, snapshot.length)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    BuglyUtil.uploadLog(snapshot)
                }
            })

    }

    /**
     * Builds the request body; getApi returns a path relative to the configured host.
     */
    private fun saveUserLog(logContent: String): IRequestApi = object : IRequestApi {

        // 作为请求参数 content 上传
        val content: String = logContent

        override fun getApi(): String {
            return "api/apps/save_user_log"
        }

    }
}
