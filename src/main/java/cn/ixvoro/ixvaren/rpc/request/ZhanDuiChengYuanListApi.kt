/*
 * Pages through a league team's member list by team id, with a nullable name and type.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class ZhanDuiChengYuanListApi (val id:Int,val name:String?,val page: Int,val pageSize: Int,val type:Int?): IRequestApi {
    override fun getApi(): String {
        return "api/league_team/member_list"
    }

}
