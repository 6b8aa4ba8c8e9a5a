/*
 * Fetches the unfinished track of one player; player_id may be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 获取未完赛轨迹
 */
class GetTrackUnCompletionRequest(val player_id: Int?) : IRequestApi {
    override fun getApi(): String {
        return "api/player/get_track_un_completion"
    }
}
