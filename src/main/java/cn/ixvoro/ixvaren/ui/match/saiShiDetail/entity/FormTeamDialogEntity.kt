/*
 * Wraps a list of league entries, which is empty rather than null by default.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

class FormTeamDialogEntity {
    var league_team_list: List<LeagueGameEntity> = ArrayList()
}
