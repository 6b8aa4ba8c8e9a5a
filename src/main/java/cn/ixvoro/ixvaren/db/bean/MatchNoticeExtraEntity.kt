/*
 * Holds extra fields for a match notice; all are nullable and default to null, except sign_id,
 * which defaults to zero.
 */
package cn.ixvoro.ixvaren.db.bean

class MatchNoticeExtraEntity {

    var sign_start: String? = null //报名开始时间
    var sign_end: String? = null //报名截止时间
    var game_start: String? = null //比赛开始时间
    var team_detail_id: String? = null
    var link_type: String? = null
    var url: String? = null
    var secret_key: String? = null
    var title: String? = null
    var order_no: String? = null
    var sign_id: Int? = 0

}
