/*
 * Posts to the league team quit endpoint by id, with an optional ignore_alert value.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class TuiChuMemberApi(val id: Int, val ignore_alert: Int?) : IRequestApi {
    override fun getApi(): String {
        return "api/league_team/quit"
    }

}
