/*
 * Fetches one page of game tweets for a single game.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class MatchNewsListApi(val game_id:String?,val page:Int): IRequestApi {
    /**
     * A fixed page size of 100 goes with each request, whatever page is asked for.
     */
    val page_size = 100
    override fun getApi(): String {
        return "api/game/tweet"
    }

}
