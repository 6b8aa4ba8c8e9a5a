/*
 * Uses the same result path as PcClockApi but also sends sign_id; both ids stay null until set.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class PcClock2Api : IRequestApi {
    override fun getApi(): String {
        return "api/sport/admin/result"
    }

    var sign_id: Int? = null
    var player_id: Int? = null
}
