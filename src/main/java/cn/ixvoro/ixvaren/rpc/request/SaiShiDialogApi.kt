/*
 * Queries the check_league_sel endpoint for one nullable sign_id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class SaiShiDialogApi(val sign_id:Int?): IRequestApi {
    override fun getApi(): String {
        return "api/team_new_v2/check_league_sel"
    }

}
