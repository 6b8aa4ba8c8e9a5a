/*
 * Sent after a message box edit, carrying only the nullable id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 *   消息盒子编辑之后请求
 */
class MsgboxEditApi(val id:String?) : IRequestApi {
    override fun getApi(): String {
        return "api/msgbox/edit"
    }


}
