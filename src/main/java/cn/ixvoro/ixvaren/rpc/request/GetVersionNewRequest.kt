/*
 * Requests the newest app version; type stays null until the caller sets it.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 获取最新版本. type names the platform.
 */
class GetVersionNewRequest : IRequestApi {
    override fun getApi(): String {
        return "api/apps/version_new"
    }

    var type: String? = null
}
