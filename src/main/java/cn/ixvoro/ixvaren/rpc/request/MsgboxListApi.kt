/*
 * Requests the message box list filtered by the nullable type string.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 *   消息盒子列表接口
 */
class MsgboxListApi(val type:String?) : IRequestApi {
    override fun getApi(): String {
        return "api/msgbox"
    }


}
