/*
 * Ids default to 0 and the text fields to empty strings; only url may be null.
 */
package cn.brimetec.chat.kit.entity

class LeagueGameEntity {
    var game_id: Int = 0
    var sign_id: Int = 0
    var url: String? = null
    var title: String = ""
    var team_name: String = ""
}
