/*
 * Wraps a list of LeagueGameEntity items that starts empty rather than null.
 */
package cn.brimetec.chat.kit.entity

class FormTeamDialogEntity {
    var league_team_list: MutableList<LeagueGameEntity> = mutableListOf()
}
