/*
 * Describes the request for the league team group chat entry endpoint, keyed by one nullable id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class LianSaiLiaoTianApi( val id: Int?) : IRequestApi {

    override fun getApi(): String {
        return "api/league_team/entry_im_group"
    }
}
