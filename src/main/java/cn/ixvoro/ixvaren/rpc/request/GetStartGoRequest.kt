package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 游园会：start. Every field stays null until the caller sets it.
 */
class GetStartGoRequest : IRequestApi {
    override fun getApi(): String {
        return "api/app/getStartGo"
    }

    var game_id: Int? = null
    var signup_id: Int? = null
    var batch_id: String? = null
    var signup_ids: String? = null
}
