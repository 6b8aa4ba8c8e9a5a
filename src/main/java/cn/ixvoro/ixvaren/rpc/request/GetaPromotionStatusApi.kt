/*
 * Builds a status query for one game; game_id is the only field sent.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 兑换赛事的状态 of one game.
 */
class GetaPromotionStatusApi(val game_id: Int) : IRequestApi {
    override fun getApi(): String {
        return "api/apps/promotion/status"
    }
}
