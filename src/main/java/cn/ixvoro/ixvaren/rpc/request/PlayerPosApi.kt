/*
 * Requests a player position; sign_id and from_protected are mutable and null by default.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class PlayerPosApi : IRequestApi {
    override fun getApi(): String {
        return "api/player/get_player_pos"
    }

    var sign_id: Int? = null
    var from_protected: Int? = null
}
