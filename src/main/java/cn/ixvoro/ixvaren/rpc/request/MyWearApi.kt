/*
 * Requests the user's wear devices; it carries no parameters at all.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class MyWearApi : IRequestApi {
    override fun getApi(): String {
        return "api/wear/Watch/getMyWear"
    }
}
