package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * Request to user/offline/game_info for one non-null integer game_id.
 */
class GetGameInfoApi(val game_id: Int) : IRequestApi {


    override fun getApi(): String {
        return "api/app/user/offline/game_info"
    }
}
