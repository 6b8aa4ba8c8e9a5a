/*
 * Parameterless request whose only content is the users_baidu/access_token endpoint path.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetBaiDuAccessTokenApi : IRequestApi {

    override fun getApi(): String {
        return "api/apps/users_baidu/access_token"
    }
}
