/*
 * Builds the unbind request; openid names the WeChat account to detach.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 解绑微信
 */
class JieBangWeiXinRequest(val openid: String?) : IRequestApi {
    override fun getApi(): String {
        return "api/apps/user_unbind"
    }
}
