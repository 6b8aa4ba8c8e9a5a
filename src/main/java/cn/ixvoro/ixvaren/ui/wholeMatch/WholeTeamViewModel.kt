/*
 * Loads one page of the match list and publishes it through wholeMatchData. getListData sends a
 * POST built by TeamApi.getMyGames0414. The callback proxy passes each event on to the listener
 * given at construction before this class adds its own handling.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.rpc.dto.WholeMatchEntity
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.utils.LogUtils

import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener

import okhttp3.Call

class WholeTeamViewModel(private val onHttpListener: OnHttpListener<AppResponse<*>>) :
    ViewModel() {
    /**
     * Gets one value per finished request: the server data on success, or a newly built
     * WholeMatchEntity on failure.
     */
    var wholeMatchData = MutableLiveData<WholeMatchEntity>()

    fun getListData(
        activity: FragmentActivity,
        type: String,
        page: Int,
        pageSize: Int,
        name: String?
    ) {
        EasyHttp.post(activity).api(TeamApi.getMyGames0414(type, name, page, pageSize))
            .request(object :
                HttpCallbackProxy<AppResponse<WholeMatchEntity?>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<WholeMatchEntity?>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("获取赛事列表", "${result?.data}")
                    // When result or its data is null, nothing is posted and observers are not
                    // called.
                    result?.let {
                        it.data?.let {
                            wholeMatchData.postValue(it)
                        }

                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    // Posting on failure still hands observers a value, so they can end their
                    // loading state.
                    val wholeMatchEntity = WholeMatchEntity()
                    wholeMatchData.postValue(wholeMatchEntity)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)

                }
            })
    }

}
