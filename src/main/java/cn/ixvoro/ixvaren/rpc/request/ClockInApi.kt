/*
 * Builds anonymous request objects for follow and voice-broadcast calls; the com.hjq.http layer
 * reads each object's path from getApi and its public fields as parameters, so field names are the
 * wire keys.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.blankj.utilcode.util.GsonUtils
import com.hjq.http.config.IRequestApi

object ClockInApi {
    fun cpPlayersList(cpId: Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String = "api/apps/my_focus_players"
            val cp_id=cpId
        }
    }

    /**
     * 推送通知
     */
    fun notifyBroadcast(signId: Int, ids: IntArray): IRequestApi {
        return object : IRequestApi {
            /**
             * notifyBroadcast and getNotBroadcast share this path; only the presence of ids tells
             * the two requests apart.
             */
            override fun getApi(): String = "api/app/voice/0208"
            val sign_id = signId
            /**
             * Sent as one JSON array string, so intArrayOf(3, 5) becomes "[3,5]".
             */
            val ids: String = GsonUtils.toJson(ids)
        }
    }


    /**
     * 获取未广播人员列表
     */
    fun getNotBroadcast(signId: Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/app/voice/0208"
            }

            val sign_id = signId
        }
    }

    /**
     * 搜索选手：runners of the game whose name or number matches keyword.
     */
    fun searchPlayer(gameId: Int, userId: Long, keyword: String): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String = "api/user/follow/search_player_list"
            val game_id = gameId
            val user_id = userId
            val keyword = keyword
        }
    }
}
