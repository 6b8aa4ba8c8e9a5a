/*
 * Fetches a team's achievement data for a game and sign-up id pair and exposes it through LiveData
 * for an activity to observe. The ids given at construction decide what is fetched, and nothing is
 * requested until getAchievementListData is called.
 */
package cn.ixvoro.ixvaren.ui.team

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.rpc.dto.TeamAchievementBean
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.utils.LogUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

//创建ViewModel层处理数据的获取
class TeamAchievementModel(var gameId: Int,var signUpId: Int,private val onHttpListener: OnHttpListener<AppResponse<*>>) : ViewModel() {
    //通过LiveData持有数据
    var teamAchievementData: MutableLiveData<TeamAchievementBean> = MutableLiveData()

    /**
     * EasyHttp.post ties the request to the given activity, and the callbacks are proxied to the
     * listener passed at construction.
     */
    fun getAchievementListData(activity: FragmentActivity) {
        EasyHttp.post(activity)
            .api(
               TeamApi.teamAchievementList(gameId,signUpId)
            )
            .request(object :
                HttpCallbackProxy<AppResponse<TeamAchievementBean>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<TeamAchievementBean>?) {
                    super.onHttpSuccess(result)
                    val t = result?.data
                    LogUtils.e("获取团队赛事成绩列表",result?.data.toString())
                    t?.also {
                        // postValue hands the value to the main thread. Only non-null data is
                        // posted, so an empty response or a failure leaves the previous value in
                        // place.
                        teamAchievementData.postValue(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)

                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)

                }

            })

    }

}
