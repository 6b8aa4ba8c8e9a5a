package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 是否有校编排. This request has no parameters.
 */
class IsHaveTrackApi : IRequestApi {
    override fun getApi(): String {
        return "api/apps/is_have_track"
    }
}
