package cn.ixvoro.ixvaren.rpc.dto

/**
 * 登录结果: the account that logged in and its api_token; name is the login name when the account
 * has no mobile. is_set_pass tells whether the account has a password yet (0 means the user is
 * asked to set one).
 */
class MobileLoginBean {
    var id: Long? = null
    var name: String? = null
    var mobile: String? = null
    var api_token: String? = null
    var is_set_pass: Int = 0
}
