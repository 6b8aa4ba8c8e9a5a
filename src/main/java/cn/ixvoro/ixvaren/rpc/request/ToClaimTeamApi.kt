/*
 * Claims a team in the given game through the league_team_v2 endpoint.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class ToClaimTeamApi(
    val game_id: Int,
) : IRequestApi {

    override fun getApi(): String {
        return "api/league_team_v2/team_ling_do"
    }

}
