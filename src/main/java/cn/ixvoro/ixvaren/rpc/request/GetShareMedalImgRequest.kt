package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 游园会（获奖的内容）. signup_id stays null until the caller sets it.
 */
class GetShareMedalImgRequest : IRequestApi {
    override fun getApi(): String {
        return "api/app/getShareMedalImg"
    }

    var signup_id: Int? = null
}
