/*
 * Checks start readiness for signup_id, a mutable Int that defaults to zero rather than null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class PreparationStartApi : IRequestApi {
    override fun getApi(): String {
        return "api/app/checkStart"
    }

    var signup_id = 0
}
