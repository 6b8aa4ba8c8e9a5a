package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * source names the device; it may be null.
 */
class GetDelOauthApi(val source: String?) : IRequestApi {

    override fun getApi(): String {
        return "api/wear/Watch/del_oauth"
    }
}
