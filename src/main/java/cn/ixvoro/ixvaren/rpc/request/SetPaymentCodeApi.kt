/*
 * Sends a new account password and its confirmation to the create endpoint; both are nullable, and
 * this class does not compare them.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class SetPaymentCodeApi(

    val password: String?,
    val verify_password: String?
) :
    IRequestApi {
    override fun getApi(): String {
        return "api/apps/user_account_password/create_user_account_password"
    }

}
