/*
 * Read-only holder whose nullable fields, including the Member list, default null.
 */
package cn.ixvoro.ixvaren.rpc.dto

//加入联赛队成员
class LeagueTeam {
    val detail_url: String? = null
    val number: Long? = null
    val all_num: Long? = null
    val member: List<Member>? = null
}
