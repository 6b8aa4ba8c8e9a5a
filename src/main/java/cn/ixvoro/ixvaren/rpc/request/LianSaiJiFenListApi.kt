/*
 * Requests the points detail for one league team, identified by the nullable league_team_id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 联赛积分列表
 */
class LianSaiJiFenListApi(val league_team_id:String?) : IRequestApi {
    override fun getApi(): String {
        return "api/league_team/team_points_detail"
    }


}
