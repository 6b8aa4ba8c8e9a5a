/*
 * Serializable message record. game_id and sign_id have no defaults, so every construction must
 * pass them, while the other fields default to null or, for count, to 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * As a data class, equals and hashCode compare every constructor field, so two messages that
 * differ only in count are unequal.
 */
data class MsgBox(
    /**消息id*/
    var id: String? = null,
    /**比赛id*/
    var game_id: Int,
    /**标题*/
    var title: String? = null,
    /**加入时间*/
    var time: String? = null,
    var team_time: String? = null,
    var content: String? = null,
    /**审核状态 系统消息0审核中 1审核通过 2审核失败 -1已失效 */
    var status: String? = null,
    var user_id: String? = null,
    var sign_id: Int,
    var game_name: String? = null,
    /**HISTORY历史战队成员  MESSAGE系系统消息 ALL正在进行战队成员 */
    var type: String? = null,
    var zhandui_name: String? = null,
    var zhandui_package_name: String? = null,
    var zhandui_leader_name: String? = null,
    var zhandui_num: String? = null,
    var applicant:String? = null,
    var team_url: String? = null,
    var team_detail_id: String? = null,
    /**系统消息标记，代表收到消息*/
    var count: Int = 0
): Serializable {
}
