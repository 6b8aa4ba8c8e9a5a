/*
 * Paged request to pai_coin_balance/list with type and month values that may each be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetBalanceListApi(val page: Int, val type: Int?, val month: Int?) : IRequestApi {


    override fun getApi(): String {
        return "api/pai_coin_balance/list"
    }
}
