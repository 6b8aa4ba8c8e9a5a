/*
 * Posts a healthkit notification carrying type, code and uid, each nullable and fixed at
 * construction.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class NotificationsApi(val type:String?, val code: String?,val uid:String?) :
    IRequestApi {
    override fun getApi(): String {
        return "api/system/huawei/healthkit/notifications"
    }
}
