/*
 * Request to league_team/view with a team id that may be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class BianJiZhanDuiApi(val id: Int?) : IRequestApi {

    override fun getApi(): String {
        return "/api/league_team/view"
    }
}
