/*
 * Holds two URL strings and three status flags, each flag defaulting to 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MatchManageSettingBean {
    var h5_signup_count_url: String? = null

    var h5_signup_income_url: String? = null

    var broadcast_status = 0

    var group_chat_status = 0

    var package_chat_status = 0

}
