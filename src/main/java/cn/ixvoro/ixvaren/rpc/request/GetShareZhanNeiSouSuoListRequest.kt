/*
 * Requests one page, page_size long, of contacts matching keyword for in-app sharing; keyword may
 * be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 站内分享搜索联系人
 */
class GetShareZhanNeiSouSuoListRequest(val keyword: String?, val page: Int, val page_size: Int) : IRequestApi {
    override fun getApi(): String {
        return "api/league_team/stationShareSearch"
    }
}
