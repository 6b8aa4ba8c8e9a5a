/*
 * Describes a request that takes no values and targets the league zone endpoint.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class LianSaiListApi : IRequestApi {

    override fun getApi(): String {
        return "api/league_team/league_zone"
    }

}
