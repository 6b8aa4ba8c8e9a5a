/*
 * Request to getResultDetailList.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetFinishTheRaceApi : IRequestApi {
    /**
     * Starts null; assign it before the request is sent.
     */
    var batch_id: String? = null

    override fun getApi(): String {
        return "api/app/getResultDetailList"
    }
}
