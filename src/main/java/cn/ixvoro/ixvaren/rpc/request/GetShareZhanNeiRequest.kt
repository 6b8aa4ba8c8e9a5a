package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 站内分享：the share itself goes in the JSON body the caller attaches.
 */
class GetShareZhanNeiRequest : IRequestApi {
    override fun getApi(): String {
        return "api/league_team/stationShare"
    }
}
