/*
 * Mutable team holder: numeric fields default to zero and string fields to null, so unset values
 * read 0 or null.
 */
package cn.ixvoro.ixvaren.rpc.dto

//联赛管理队
class LeagueTeamManageEntity {
    var league_team_name : String? = null
    var icon : String? = null
    var number : Int = 0
    var all_num : Int = 0
    var is_creater : Int = 0
    var total_score : String? = null
    var leader_name : String? = null
    var leader_user_id : Long = 0L
    var leader_nick_name : String? = null
    var detail_url : String? = null

}
