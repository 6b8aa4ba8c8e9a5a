/*
 * Mutable holder whose properties are all nullable var fields with defaults.
 */
package cn.ixvoro.ixvaren.rpc.dto

/**
 * A plain class, not a data class, so equality is by identity; numeric fields start at 0 and
 * strings at null.
 */
class ApplyDetailBean {
    var head_img: String? = null
    var id: Int? = 0
    var league_team_id: Int? = 0
    var nickname: String? = null
    var sex:Int?=0

    var op_user_id: Long? = 0

    var source: Int? = 0

    var status: Int? = 0

    var title: String? = null

    var user_id: Long? = 0

    var user_talk: String? = null

    var status_text: String? = null

    var is_delete: Int? = 0

}
