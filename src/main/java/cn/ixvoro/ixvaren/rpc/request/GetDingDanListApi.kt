/*
 * Request to orders/order_details.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetDingDanListApi : IRequestApi {
    /**
     * Starts null; set it after construction and before sending.
     */
    var sign_id: Int? = null

    override fun getApi(): String {
        return "api/orders/order_details"
    }
}
