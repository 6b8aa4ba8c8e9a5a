/*
 * Request to deal_apply with an id, a status and a stored zone id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi
import com.tencent.mmkv.MMKV

class DealApplyApi(val id: Int?, val status: Int?) : IRequestApi {

    /**
     * Read from the default MMKV store when the object is built, so it must be saved first; a
     * missing key gives 0.
     */
    val league_zone_id: Int = MMKV.defaultMMKV().decodeInt("league_zone_id", 0)


    override fun getApi(): String {
        return "api/league_team/deal_apply"
    }
}
