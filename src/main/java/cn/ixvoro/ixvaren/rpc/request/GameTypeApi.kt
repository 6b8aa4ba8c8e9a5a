/*
 * Requests game types for the nullable game_id given at construction.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GameTypeApi(val game_id:Int?) :
    IRequestApi {
    override fun getApi(): String {
        return "/api/app/game/type"
    }

}
