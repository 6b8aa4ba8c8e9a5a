package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 获取用户的实名认证状态. This request has no parameters.
 */
class GetUsersCertificationApi : IRequestApi {
    override fun getApi(): String {
        return "api/apps/users_certification"
    }
}
