/*
 * Request to msgbox/game_notice_list with a game_id that may be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetCompetitionAppliedListApi(val game_id: Int?) : IRequestApi {

    override fun getApi(): String {
        return "api/msgbox/game_notice_list"
    }
}
