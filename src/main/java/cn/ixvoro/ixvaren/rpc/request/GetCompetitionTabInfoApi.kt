/*
 * Request to app/game/tag with a nullable game_id and a nullable tag string.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetCompetitionTabInfoApi(val game_id: Int?,val tag:String?) : IRequestApi {

    override fun getApi(): String {
        return "/api/app/game/tag"
    }
}
