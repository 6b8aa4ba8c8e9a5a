/*
 * Describes a request that takes no values and targets the get_bing_info endpoint.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class ShouQuanWeiXinInfoApi : IRequestApi {

    override fun getApi(): String {
        return "api/apps/get_bing_info"
    }
}
