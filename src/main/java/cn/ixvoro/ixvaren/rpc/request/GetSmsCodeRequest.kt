package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 获取验证码 for the payment password, sent to phone.
 */
class GetSmsCodeRequest(val phone: String) : IRequestApi {
    override fun getApi(): String {
        return "api/apps/user_account_password/send_user_account_password_sms_code"
    }
}
