/*
 * Requests the user's signups with no parameters, so every instance is identical.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class MyMatchListApi : IRequestApi {
    override fun getApi(): String {
        return "api/apps/0327/my_signups"
    }
}
