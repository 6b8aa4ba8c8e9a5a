package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 赛事生涯列表. This request has no parameters.
 */
class GetSaiShiShengYaListApi : IRequestApi {
    override fun getApi(): String {
        return "api/app/app_user_info/game_career"
    }
}
