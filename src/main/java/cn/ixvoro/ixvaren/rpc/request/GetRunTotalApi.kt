/*
 * Fetches the run totals of the user given by user_id, which is sent as text.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 个人中心统计接口累计跑步公里数
 */
class GetRunTotalApi(val user_id: String) : IRequestApi {
    override fun getApi(): String {
        return "api/run/run_total"
    }
}
