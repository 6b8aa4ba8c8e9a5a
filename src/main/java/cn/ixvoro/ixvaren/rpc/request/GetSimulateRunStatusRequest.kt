/*
 * Asks for the track simulation status of one batch; batch_id stays null until the caller sets it.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 游园会（轨迹模拟状态）
 */
class GetSimulateRunStatusRequest : IRequestApi {
    override fun getApi(): String {
        return "api/app/getSimulateRunStatus"
    }

    var batch_id: String? = null
}
