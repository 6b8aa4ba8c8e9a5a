package cn.ixvoro.ixvaren.rpc.dto

/**
 * 我的战队 (LeagueApi.leagueV2List): one team of the user, with the leagues it plays in.
 * is_creater marks the captain; manage_id keys the team's management pages.
 */
class LeagueV2Entity {
    var id: Int = 0
    var manage_id: Int? = null
    var name: String? = null
    var nickname: String? = null
    var head_img: String? = null
    var is_creater: Boolean = false
    var url: String? = null
    var league_teams: MutableList<LeagueTeamsEntity>? = null

    /**
     * The team's standing in one league zone.
     */
    class LeagueTeamsEntity {
        var league_zone_name: String? = null
        var points: String? = null
        var rank: Int = 0
        var url: String? = null
    }
}
