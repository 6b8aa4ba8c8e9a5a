/*
 * Edits a league team's name and intro by id, and adds the zone id stored in MMKV.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi
import com.tencent.mmkv.MMKV

class UploadNameOrDeclarationApi(val name: String?,  val intro: String?, val id: Int?) :
    IRequestApi {

    override fun getApi(): String {
        return "api/league_team/edit"
    }


    /**
     * Read once per instance; it is 0 if the key was never set.
     */
    val league_zone_id =
        MMKV.defaultMMKV().decodeInt("league_zone_id", 0)


}
