/*
 * Pages through the league team list for the zone id saved in the default MMKV store.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi
import com.tencent.mmkv.MMKV

class MyLeagueTeamListApi(val page: Int,val pageSize: Int) : IRequestApi {

    override fun getApi(): String {
        return "api/league_team/list"
    }


    /**
     * Read when the object is built; it defaults to 0 when the key is absent.
     */
    val league_zone_id =
        MMKV.defaultMMKV().decodeInt("league_zone_id", 0)





}
