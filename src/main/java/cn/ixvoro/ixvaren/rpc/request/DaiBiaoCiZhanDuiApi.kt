/*
 * Request to switch_league_team carrying the target team id and an ignore_alert value that may be
 * null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class DaiBiaoCiZhanDuiApi(val new_league_team_id: Int,val ignore_alert: Int?) : IRequestApi {

    override fun getApi(): String {
        return "api/league_team/switch_league_team"
    }
}
