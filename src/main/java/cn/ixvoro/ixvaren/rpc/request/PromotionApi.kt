/*
 * Requests promotion data; the request carries no parameters.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class PromotionApi : IRequestApi {
    override fun getApi(): String {
        return "api/apps/promotion"
    }
}
