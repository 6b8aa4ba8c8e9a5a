package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 每公里布局：one page of a run's per-kilometre splits.
 */
class GetRecordRunPerKMApi(val game_id: Int, val signup_id: Int, val batch_id: String?, val page: Int, val page_size: Int) : IRequestApi {
    override fun getApi(): String {
        return "api/run/record_run_per_km"
    }
}
