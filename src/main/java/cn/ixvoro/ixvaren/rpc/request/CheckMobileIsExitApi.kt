/*
 * Parameterless request; getApi supplies everything it holds, the check_set_user_mobile endpoint
 * path.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class CheckMobileIsExitApi : IRequestApi {
    override fun getApi(): String {
        return "api/apps/user_account_password/check_set_user_mobile"
    }
}
