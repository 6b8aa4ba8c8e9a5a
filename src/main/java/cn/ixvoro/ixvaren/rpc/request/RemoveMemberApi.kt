/*
 * Removes a member from a league team by id, with an optional ignore_alert value.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class RemoveMemberApi(val id: Int,  val ignore_alert: Int?) : IRequestApi {
    override fun getApi(): String {
        return "api/league_team/remove_member"
    }

}
