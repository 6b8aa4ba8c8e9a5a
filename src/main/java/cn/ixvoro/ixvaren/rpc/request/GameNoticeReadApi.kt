/*
 * Marks a game notice read, sending game_id and id, both nullable.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 赛事消息收到已读
 */
class GameNoticeReadApi(val game_id:String?,val id:String?) : IRequestApi {
    override fun getApi(): String {
        return "api/msgbox/game_notice_read"
    }
}
