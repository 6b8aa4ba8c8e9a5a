/*
 * Checks sign-in for a league zone, sending only the nullable league_zone_id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 联赛组队签到
 */
class LianSaiZuDuiLogApi(val league_zone_id:String?) : IRequestApi {
    override fun getApi(): String {
        return "api/league_team/check_sign_secen_league"
    }


}
