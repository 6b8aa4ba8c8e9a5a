package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 游园会列表：the signups of one game.
 */
class GetSignupListRequest : IRequestApi {
    override fun getApi(): String {
        return "api/app/signup_list"
    }

    var game_id: Int = 0
}
