package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 系统内群聊：the team groups of a channel (as GetGameGroupListApi and PackageGroupListApi for games and packages).
 */
class GetTeamGroupListRequest(val cid: String) : IRequestApi {
    override fun getApi(): String {
        return "api/user/team/list"
    }
}
