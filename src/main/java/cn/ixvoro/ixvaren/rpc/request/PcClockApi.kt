/*
 * Requests the admin result for player_id, which stays null until the caller assigns it.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class PcClockApi : IRequestApi {
    override fun getApi(): String {
        return "api/sport/admin/result"
    }

    var player_id: Int? = null
}
