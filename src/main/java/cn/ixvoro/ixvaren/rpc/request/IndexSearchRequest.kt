/*
 * Builds the home search request; the nullable name is its only request field.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 首页搜索 by name.
 */
class IndexSearchRequest(val name: String?) : IRequestApi {
    override fun getApi(): String {
        return "api/index/channel_index/search"
    }
}
