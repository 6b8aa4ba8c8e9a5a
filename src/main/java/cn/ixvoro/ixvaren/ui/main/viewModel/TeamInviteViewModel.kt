package cn.ixvoro.ixvaren.ui.main.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.rpc.dto.TeamShareStatusBean
import cn.ixvoro.ixvaren.rpc.request.SocialMainTabApi

import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

/**
 * State of the team signup web page: the share actions the server offers for the page now shown,
 * and the team whose invitation poster is to be opened.
 */
class TeamInviteViewModel : ViewModel() {

    companion object {
        private const val SHARE_INFO_API = "api/team/share_info"
    }

    private var signupId = 0

    private val _teamIdLD = MutableLiveData<Int>()
    val teamIdLD: LiveData<Int> = _teamIdLD

    private val _teamShareInfoLD = MutableLiveData<TeamShareStatusBean>()
    val teamShareInfoLD: LiveData<TeamShareStatusBean> = _teamShareInfoLD

    fun setSignupId(signupId: Int) {
        this.signupId = signupId
    }

    /**
     * 获取当前页面的分享项. A null url asks nothing.
     */
    fun getShareInfo(lifecycleOwner: LifecycleOwner, url: String?) {
        if (url.isNullOrEmpty()) return
        EasyHttp.post(lifecycleOwner)
            .api(SocialMainTabApi.setShareUrl(SHARE_INFO_API, url))
            .request(object : OnHttpListener<AppResponse<TeamShareStatusBean>> {
                override fun onHttpSuccess(response: AppResponse<TeamShareStatusBean>?) {
                    // A null response or data leaves the last share actions in place.
                    response?.data?.let {
                        _teamShareInfoLD.value = it
                    }
                }

                override fun onHttpFail(throwable: java.lang.Exception?) {
                    throwable?.printStackTrace()
                }
            })
    }
}
