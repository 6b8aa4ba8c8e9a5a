/*
 * Request to app/game/process; game_id, sign_id and pack_id may be null, while bufen is required.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetCompetitionScheduleApi(val game_id: Int?,val sign_id: Int?,val pack_id: Int?,val bufen: Int) : IRequestApi {

    override fun getApi(): String {
        return "/api/app/game/process"
    }
}
