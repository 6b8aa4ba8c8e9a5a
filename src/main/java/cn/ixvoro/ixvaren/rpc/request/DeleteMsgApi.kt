/*
 * Request to msgbox/del; the string id may be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class DeleteMsgApi(val id: String?) : IRequestApi {

    override fun getApi(): String {
        return "api/msgbox/del"
    }
}
