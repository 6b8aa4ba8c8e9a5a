/*
 * Requests the user's result; signup_id is set after construction and otherwise stays null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class MyCpresultApi : IRequestApi {
    override fun getApi(): String {
        return "api/apps/my_cpresult"
    }

    var signup_id: Int? = null
}
