/*
 * Requests all runs for a game, sending the required game_id and the nullable batch_id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class RecordAllRunApi(val game_id: Int, val batch_id: String?) : IRequestApi {
    override fun getApi(): String {
        return "api/run/app_run_all"
    }
}
