/*
 * Holds the WeChat binding state for a screen. getChaXun fetches the current binding into
 * weiXinInfo. getJianCe posts a login code and publishes the check result in jianCeData.
 * getBangDing and getJieBang post a bind or unbind and, on success, call getChaXun again so
 * weiXinInfo refreshes. Every request is tied through EasyHttp to the LifecycleOwner or activity
 * it is given. The activity-based calls wrap the activity's own listener in HttpCallbackProxy, so
 * that listener still sees every callback these objects do not override.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.rpc.dto.CheckUserBindEntity
import cn.ixvoro.ixvaren.rpc.dto.WxInfoEntity
import cn.ixvoro.ixvaren.rpc.request.BangDingWeiXinApi
import cn.ixvoro.ixvaren.rpc.request.JianCeWeiXinRequest
import cn.ixvoro.ixvaren.rpc.request.JieBangWeiXinRequest
import cn.ixvoro.ixvaren.rpc.request.ShouQuanWeiXinInfoApi
import com.dortaza.androidbasic.base.BaseBindActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener

/**
 * 微信绑定：查询绑定信息、检测微信账号、绑定与解绑
 */
class BindWxViewModel : ViewModel() {

    /**
     * 当前账号的微信绑定信息
     */
    private val _weiXinInfo = MutableLiveData<WxInfoEntity>()
    val weiXinInfo: LiveData<WxInfoEntity> = _weiXinInfo

    /**
     * 微信登录 code 的检测结果（status 0 可直接绑定，2 已绑定其他账号需确认）
     */
    private val _jianCeData = MutableLiveData<CheckUserBindEntity>()
    val jianCeData: LiveData<CheckUserBindEntity> = _jianCeData

    /**
     * 查询微信绑定信息
     */
    fun getChaXun(lifecycleOwner: LifecycleOwner) {
        // A plain OnHttpListener is used here, not the activity's listener, so this query adds no
        // shared loading or error handling.
        EasyHttp.get(lifecycleOwner).api(ShouQuanWeiXinInfoApi())
            .request(object : OnHttpListener<AppResponse<WxInfoEntity>> {
                override fun onHttpSuccess(result: AppResponse<WxInfoEntity>?) {
                    // A null result or null data leaves the last value in place and emits nothing.
                    result?.data?.let {
                        _weiXinInfo.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    // A failure is only printed. Observers receive nothing and keep the previous
                    // info.
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 检测微信登录 code 对应的微信是否已绑定
     */
    fun getJianCe(lifecycleOwner: LifecycleOwner, activity: BaseBindActivity<*>, code: String) {
        EasyHttp.post(lifecycleOwner).api(JianCeWeiXinRequest(code))
            .request(object :
                HttpCallbackProxy<AppResponse<CheckUserBindEntity>>(activity.getOnHttpListener()) {
                // This override does not call super, so the activity's listener is not told of the
                // success. Failures still go through the proxy to it.
                override fun onHttpSuccess(result: AppResponse<CheckUserBindEntity>?) {
                    result?.data?.let {
                        _jianCeData.value = it
                    }
                }
            })
    }

    /**
     * 绑定微信，成功后重新查询绑定信息
     */
    fun getBangDing(
        activity: BaseBindActivity<*>,
        openid: String,
        nickname: String,
        headimgurl: String,
        unionid: String
    ) {
        // The activity serves as the request's lifecycle owner here and as the LifecycleOwner for
        // the follow-up query.
        EasyHttp.post(activity).api(BangDingWeiXinApi(openid, nickname, headimgurl, unionid))
            .request(object : HttpCallbackProxy<AppResponse<Any>>(activity.getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    // super comes first so the activity's listener handles the success. Only then
                    // is the binding info queried again.
                    super.onHttpSuccess(result)
                    getChaXun(activity)
                }
            })
    }

    /**
     * 解绑微信，成功后重新查询绑定信息
     */
    fun getJieBang(activity: BaseBindActivity<*>, openId: String?) {
        // openId may be null and goes into the request as it is.
        EasyHttp.post(activity).api(JieBangWeiXinRequest(openId))
            .request(object : HttpCallbackProxy<AppResponse<Any>>(activity.getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    super.onHttpSuccess(result)
                    // Same refresh as after binding, so weiXinInfo reflects the unbinding.
                    getChaXun(activity)
                }
            })
    }
}
