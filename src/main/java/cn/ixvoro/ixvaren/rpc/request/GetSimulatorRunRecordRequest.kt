package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 模拟跑记录 of one signup; batch_id may be empty.
 */
class GetSimulatorRunRecordRequest(val signup_id: String, val batch_id: String) : IRequestApi {
    override fun getApi(): String {
        return "api/app/getSimulatorRunRecord"
    }
}
