/*
 * Describes the request for joining a city group: five caller-supplied values sent to one fixed
 * endpoint path.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class JoinCityGroupApi (val cid: String?,val game_id: String?,val source_type:Int,val group_type: String?,val signup_id:String?,): IRequestApi {
    override fun getApi(): String {
        return "api/join/city/group"
    }

}
