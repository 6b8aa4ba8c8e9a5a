/*
 * Requests live player data for sign_id, a mutable property that defaults to null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class PlayerLiveApi : IRequestApi {
    override fun getApi(): String {
        return "api/apps/players_live"
    }

    var sign_id: Int? = null
}
