/*
 * Holds the offline competition screen's ranking-tab flag together with a process log that the
 * whole class shares. getTabStatus posts the game id and turns the reply into a Boolean LiveData.
 * addProcess appends timestamped lines to one static buffer, and uploadProcess sends that buffer,
 * with UploadProcessListener clearing it when the request ends.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.TimeUtils
import com.dortaza.net.AppResponse
import com.example.playlive.bean.LiveStatusBean
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener

import timber.log.Timber

class OfflineCompetitionVM : ViewModel() {
    private val _isShowRankingLD = MutableLiveData<Boolean>()
    val isShowRankingLD: LiveData<Boolean> = _isShowRankingLD

    fun getTabStatus(lifecycleOwner: LifecycleOwner, gameId: Int) {
        EasyHttp.post(lifecycleOwner)
            .api("api/app/living_status?id=$gameId")
            .request(object : OnHttpListener<AppResponse<LiveStatusBean>> {
                override fun onHttpSuccess(result: AppResponse<LiveStatusBean>?) {
                    // The ranking shows only when is_open_rank is exactly 1; a null result, null
                    // data or any other value gives false.
                    _isShowRankingLD.value = result?.data?.is_open_rank == 1
                }

                override fun onHttpFail(e: Exception?) {
                    // A failed request hides the ranking rather than keeping the previous value.
                    _isShowRankingLD.value = false
                }
            })
    }

    private fun saveUserLog(content: String): IRequestApi = SaveUserLogApi(content)

    fun uploadProcess(lifecycleOwner: LifecycleOwner) {
        // Nothing is sent while the buffer is empty, for example right after an earlier upload has
        // cleared it.
        if (strProcess.isEmpty()) {
            return
        }
        EasyHttp.post(lifecycleOwner)
            .api(saveUserLog(strProcess.toString()))
            .request(UploadProcessListener())

    }

    companion object {
        /**
         * It lives in the companion object, so the buffer outlives any single view model and is
         * read by UploadProcessListener.
         */
        val strProcess = StringBuilder()
        fun addProcess(process: String) {
            // Each entry becomes one line holding the current time string, a space and then the
            // text.
            strProcess.append(TimeUtils.getNowString()).append(" ").append(process).append('\n')
            Timber.i(process)
        }
    }
}
