/*
 * Immutable login result with nullable text fields; id defaults to 0 when omitted, while status
 * must always be passed in.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class WXLoginBean(
    val api_token: String?,
    val created_at: String?,
    val data: String?,
    val head_img: String?,
    val id: Long = 0,
    val mobile: String?,
    val name: String?,
    val nickname: String?,
    val real_name: String?,
    val status: Int,
    val updated_at: String?,
    val wechat_at: String?
)
