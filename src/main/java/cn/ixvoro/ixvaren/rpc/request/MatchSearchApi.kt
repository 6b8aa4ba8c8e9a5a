/*
 * Searches games by the nullable name given at construction, with no paging fields.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

// 赛事搜索
class MatchSearchApi(val name:String?) : IRequestApi {
    override fun getApi(): String {
        return "api/index/channel_index/search_game"
    }
}
