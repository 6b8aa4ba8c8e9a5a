/*
 * Request to forget_user_account_password carrying phone, code, new password and its repeat, all
 * non-null strings.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class ForgetResetPaymentPswApi(val phone:String,val code:String,val password:String,val verify_password:String) : IRequestApi {
    override fun getApi(): String {
        return "api/apps/user_account_password/forget_user_account_password"
    }
}
