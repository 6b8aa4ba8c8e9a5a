/*
 * Pages through the league team apply list by name, within the league zone saved in the default
 * MMKV store.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi
import com.tencent.mmkv.MMKV

class LeagueTeamListApi (val name:String?, val page: Int,val pageSize: Int) : IRequestApi {

    override fun getApi(): String {
        return "api/league_team/apply_list"
    }


    /**
     * Read once per instance at construction, so a zone saved later is not seen; it is 0 when no
     * zone was stored.
     */
    val league_zone_id =
        MMKV.defaultMMKV().decodeInt("league_zone_id", 0)





}
