package com.bravedex.ixvaren.wxapi.entity

/**
 * 微信用户信息: the WeChat account that authorised the login, as WeChat's user info answer names
 * its fields. Posted under the "wx_login" bus key.
 */
class WXUserInfo {
    var openid: String = ""
    var unionid: String = ""
    var nickname: String = ""
    var headimgurl: String = ""
}
