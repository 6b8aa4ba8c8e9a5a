package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 系统内群聊：the group chat buttons of a channel or game.
 */
class GroupChatBtnRequest(val cid: String?, val game_id: String?, val source_type: Int) : IRequestApi {
    override fun getApi(): String {
        return "api/group/chat_btn"
    }
}
