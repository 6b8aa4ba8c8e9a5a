/*
 * Fetches watch health data, sending only the nullable source.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class HealthApi(val source: String?) :
    IRequestApi {
    override fun getApi(): String {
        return "api/wear/Watch/getHealth"
    }

}
