/*
 * Requests the jump target for the nullable game_id given at construction.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 获取小程序原始ID
 */
class MiniAppProgramApi(val game_id:String?) :
    IRequestApi {
    override fun getApi(): String {
        return "api/app/get_jump_to"
    }
}
