package cn.ixvoro.ixvaren.rpc.dto

/**
 * 黑名单用户 (BlackUser.data); a tap opens to_user_id's page.
 */
class BlackItem {
    var to_user_id: Long? = null
    var head_img: String? = null
    var nickname: String? = null
}
