package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 站内分享的最近联系人. This request has no parameters.
 */
class GetShareZhanNeiListRequest : IRequestApi {
    override fun getApi(): String {
        return "api/league_team/stationShareList"
    }
}
