package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * id and game_id are both strings; either may be null.
 */
class DeleteNoticeApi(val id: String?, val game_id: String?) : IRequestApi {

    override fun getApi(): String {
        return "api/msgbox/game_notice_delete"
    }
}
