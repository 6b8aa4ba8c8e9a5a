package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * Request to user/game/list with a required, non-null cid string.
 */
class GetGameGroupListApi(val cid: String) : IRequestApi {

    override fun getApi(): String {
        return "api/user/game/list"
    }
}
