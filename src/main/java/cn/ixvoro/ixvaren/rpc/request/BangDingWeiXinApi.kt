/*
 * Request that carries openid, nickname, headimgurl and unionid to user_bind_new; each of these
 * fields is sent as a request parameter.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class BangDingWeiXinApi(val openid:String,val nickname:String,val headimgurl:String,val unionid:String) : IRequestApi {

    override fun getApi(): String {
        return "api/apps/user_bind_new"
    }
}
