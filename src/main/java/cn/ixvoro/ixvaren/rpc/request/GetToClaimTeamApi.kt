package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 认领战队：what can be claimed in a game; ToClaimTeamApi does the claim.
 */
class GetToClaimTeamApi(val game_id: Int) : IRequestApi {
    override fun getApi(): String {
        return "api/league_team_v2/team_ling"
    }
}
