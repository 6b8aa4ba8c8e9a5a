/*
 * One league entry. Only url is nullable; the other fields default to zero or empty.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

class LeagueGameEntity {
    var game_id: Int = 0
    var title: String = ""
    var team_name: String = ""
    var sign_id: Int = 0

    var url:String?=null
}
