/*
 * Describes the game signup detail request, keyed by a nullable game_id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class SaiShiDetailApi(val game_id:Int?):  IRequestApi {
    override fun getApi(): String {
        return "/api/app/game/signup/detail"
    }

}
