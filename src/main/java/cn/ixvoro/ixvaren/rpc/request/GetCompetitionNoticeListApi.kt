/*
 * Parameterless request whose only content is the game_recommend_list endpoint path.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetCompetitionNoticeListApi : IRequestApi {

    override fun getApi(): String {
        return "api/msgbox/game_recommend_list"
    }
}
