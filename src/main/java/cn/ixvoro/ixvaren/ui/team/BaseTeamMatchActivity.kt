/*
 * Reads the match and sign-up ids from the launching Intent during initData and posts them to the
 * enter-team endpoint, sending callbacks through the activity's shared HTTP listener. Subclasses
 * supply only the view binding type and inherit this request, which is sent each time initData
 * runs.
 */
package cn.ixvoro.ixvaren.ui.team

import android.content.Intent
import androidx.viewbinding.ViewBinding
import cn.ixvoro.ixvaren.rpc.dto.TeamInfoBean
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

abstract class BaseTeamMatchActivity<T : ViewBinding> : MyActivity<T>() {

    private var gameId: Int = 0
    private var signUpId: Int = 0

    override fun initData() {
        super.initData()
        getIntent().also {
            // If the Intent or an extra is missing, the id falls back to 0, and the request is
            // still sent with that zero.
            gameId = it?.getIntExtra("match_id", 0) ?: 0
            signUpId = it?.getIntExtra("signupId", 0) ?: 0
        }

        EasyHttp.post(getActivity())
            .api(TeamApi.enterTeam(gameId, signUpId))
            .request(object : HttpCallbackProxy<AppResponse<TeamInfoBean>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<TeamInfoBean>?) {
                    super.onHttpSuccess(result)
                    result?.let {
                        val data = it.data
                    }
                }
            })
    }
}
