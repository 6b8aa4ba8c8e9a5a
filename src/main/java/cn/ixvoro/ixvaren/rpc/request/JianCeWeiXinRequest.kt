package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 检测微信：whether the WeChat account of this login code is bound.
 */
class JianCeWeiXinRequest(val code: String?) : IRequestApi {
    override fun getApi(): String {
        return "api/apps/checkUserBind"
    }
}
