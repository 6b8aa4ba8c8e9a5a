/*
 * Builds the request to enter a team group chat, chosen by cid together with team_id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 进入战队群聊
 */
class IntoTeamGroupRequest(val cid: String, val team_id: String) : IRequestApi {
    override fun getApi(): String {
        return "api/into/team/group"
    }
}
