/*
 * Requests league team banner data for the zone id kept in the default MMKV store.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi
import com.tencent.mmkv.MMKV

class LeagueTeamBannerApi : IRequestApi {


    override fun getApi(): String {
        return "api/league_team/banner_info"
    }


    /**
     * Read once, when the object is built; it is 0 when the key was never stored.
     */
    val league_zone_id =
        MMKV.defaultMMKV().decodeInt("league_zone_id", 0)





}
