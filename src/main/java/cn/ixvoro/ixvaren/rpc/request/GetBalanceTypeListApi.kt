/*
 * Parameterless request; it sends nothing beyond the pai_coin_balance/type path.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetBalanceTypeListApi : IRequestApi {


    override fun getApi(): String {
        return "api/pai_coin_balance/type"
    }
}
