/*
 * Loads and updates a team's data for one game signup, using the game id and signup id given at
 * construction, and publishes results through two LiveData fields that the UI observes. Every
 * request runs through EasyHttp with the shared listener wrapped in a HttpCallbackProxy, so that
 * listener also receives the success, fail and end events. getListData fills teamData and
 * getUpdateMileage fills updateTeamData. getReceivePush and getTeamSort only send changes, then
 * call getListData when their request ends, so observers of teamData get the refreshed list.
 */
package cn.ixvoro.ixvaren.ui.team

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.adapter.team.TeamDistributionAdapter
import cn.ixvoro.ixvaren.rpc.dto.TeamInfoBean
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.utils.LogUtils

import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener

import okhttp3.Call

class TeamViewModel(var gameId: Int, var signUpId: Int, private val onHttpListener: OnHttpListener<AppResponse<*>>) : ViewModel() {
    /**
     * Written only by getListData, and only when the response carries non-null data; an empty or
     * failed response leaves the last posted value in place.
     */
    var teamData = MutableLiveData<TeamInfoBean>()
    /**
     * Written only by getUpdateMileage, under the same rule of non-null data only.
     */
    var updateTeamData = MutableLiveData<TeamInfoBean>()

    //赛事列表
    fun getListData(activity: FragmentActivity) {
        EasyHttp.post(activity)
            .api(TeamApi.enterTeam(gameId, signUpId))
            .request(object : HttpCallbackProxy<AppResponse<TeamInfoBean?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<TeamInfoBean?>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("获取赛事列表", result?.data.toString())
                    // postValue is used because the callback may not run on the main thread;
                    // observers see only the latest of several quick posts.
                    result?.data?.let {
                        teamData.postValue(it)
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

    //提交里程，结束后刷新列表
    fun getReceivePush(activity: FragmentActivity, teamId: Int, aimTotal: Int, distributionAdapter: TeamDistributionAdapter) {
        // Sends the chosen mileage aimTotal for teamId under the current gameId and signUpId.
        EasyHttp.post(activity)
            .api(TeamApi.receivePush(gameId, signUpId, teamId, aimTotal))
            .request(object : HttpCallbackProxy<AppResponse<Any>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("提交选择里程", result?.data.toString())
                    result?.data
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                // The refresh sits in onHttpEnd rather than onHttpSuccess, so the list is reloaded
                // after a failed submit as well as a successful one.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    getListData(activity)
                }
            })
    }

    //更改顺序，结束后刷新列表
    fun getTeamSort(activity: FragmentActivity, teamId: Int, original: List<Int>, current: List<Int>) {
        // original and current are sent as given, so the caller decides the order of both lists;
        // gameId and signUpId are not part of this request.
        EasyHttp.post(activity)
            .api(TeamApi.teamSort(teamId, original, current))
            .request(object : HttpCallbackProxy<AppResponse<Any>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("更改顺序", result?.msg?.info.toString())
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    // As with getReceivePush, the list is reloaded whether or not the sort request
                    // succeeded.
                    super.onHttpEnd(call)
                    getListData(activity)
                }
            })
    }

    //获取修改里程
    fun getUpdateMileage(activity: FragmentActivity) {

        // Only signUpId is sent, so this works even when gameId is 0.
        EasyHttp.post(activity)
            .api(TeamApi.updateMileage(signUpId))
            .request(object : HttpCallbackProxy<AppResponse<TeamInfoBean?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<TeamInfoBean?>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("获取修改里程", result?.data.toString())
                    result?.data?.let {
                        updateTeamData.postValue(it)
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
