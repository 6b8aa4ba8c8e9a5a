/*
 * Requests a player track by sign_id, with last_id as a Long and limit, all null until set.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class PlayerTrackApi : IRequestApi {
    override fun getApi(): String {
        return "api/player/get_player_track"
    }

    var sign_id: Int? = null
    var last_id: Long? = null
    var limit: Int? = null
}
