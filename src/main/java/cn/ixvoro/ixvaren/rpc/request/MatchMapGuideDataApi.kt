/*
 * Requests the map location list for the nullable game_id given at construction.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 地图点位数据
 */
class MatchMapGuideDataApi(val game_id:String?) : IRequestApi{
    override fun getApi(): String {
        return "api/traffic/location/list"
    }
}
