/*
 * Request pairing a phone number with a code for the sms_code check endpoint; neither may be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class CheckPhoneAndSmsCodeApi(val phone: String, val code: String) : IRequestApi {


    override fun getApi(): String {
        return "api/apps/user_account_password/check_user_account_password_sms_code"
    }
}
