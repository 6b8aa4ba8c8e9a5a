/*
 * Requests the new signup list by district_code, batch_id and signup_id, all three nullable.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class NewSignupListApi(val district_code: String?,val batch_id: String?,val signup_id:Int?) :
    IRequestApi {
    override fun getApi(): String {
        return "api/app/getNewSignupList"
    }
}
