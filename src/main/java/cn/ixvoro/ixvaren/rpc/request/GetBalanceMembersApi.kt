package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * type and group_id are both strings; group_id is null outside a group.
 */
class GetBalanceMembersApi(val type: String?,val group_id: String?) : IRequestApi {


    override fun getApi(): String {
        return "api/apps/red_packet/red_packet_give_info"
    }
}
