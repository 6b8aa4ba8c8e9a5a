/*
 * Describes a request that takes no values and targets the api/apps/0208/index endpoint.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class TabListApi : IRequestApi {
    override fun getApi(): String {
        return "api/apps/0208/index"
    }
}
