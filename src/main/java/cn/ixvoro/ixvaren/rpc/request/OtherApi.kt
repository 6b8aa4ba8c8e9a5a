/*
 * Updates the user's wear setting, sending only the nullable source.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class OtherApi(val source: String?) :
    IRequestApi {
    override fun getApi(): String {
        return "api/wear/Watch/updUserWear"
    }

}
