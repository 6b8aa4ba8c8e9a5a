/*
 * Posts an apply request for the league team with the given id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class ShenQingZhanDuiApi( val id:Int): IRequestApi {
    override fun getApi(): String {
        return "/api/league_team/apply"
    }

}
