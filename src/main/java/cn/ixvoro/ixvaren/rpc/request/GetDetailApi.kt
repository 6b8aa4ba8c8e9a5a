/*
 * Request to league_team/apply_detail with a string team_detail_id that may be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetDetailApi(val team_detail_id: String?) : IRequestApi {


    override fun getApi(): String {
        return "api/league_team/apply_detail"
    }
}
