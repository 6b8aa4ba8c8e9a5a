/*
 * Requests notice order for source_id, always sending source_type_str as the fixed value game.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class MatchNoticeOrderApi(val source_id:Int?): IRequestApi {
    val source_type_str:String="game"
    override fun getApi(): String {
        return "api/index/notice/get_order"
    }
}
