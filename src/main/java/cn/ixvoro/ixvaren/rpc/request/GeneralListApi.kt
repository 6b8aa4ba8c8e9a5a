/*
 * Requests the general list for the nullable game_id given at construction.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GeneralListApi(val game_id: String?):IRequestApi {
    override fun getApi(): String {
        return "api/bbs/get_general"
    }
}
