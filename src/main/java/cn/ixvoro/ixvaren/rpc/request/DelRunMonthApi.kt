/*
 * Request to signup_run_List/setting with a Long id and an Int type.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class DelRunMonthApi(val id: Long, val type: Int) : IRequestApi {

    override fun getApi(): String {
        return "api/app/user/signup_run_List/setting"
    }
}
