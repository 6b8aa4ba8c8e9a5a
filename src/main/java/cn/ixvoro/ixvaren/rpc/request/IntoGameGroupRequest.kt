/*
 * Builds the request to enter a game group chat, chosen by cid alone.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 进入赛事群聊
 */
class IntoGameGroupRequest(val cid: String) : IRequestApi {
    override fun getApi(): String {
        return "api/into/game/group"
    }
}
