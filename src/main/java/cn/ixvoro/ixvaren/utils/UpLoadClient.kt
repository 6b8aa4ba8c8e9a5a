/*
 * Records location samples and later returns them as one upload payload. setUpLoadRealm fills a
 * LoadBean from its arguments, converts it to an UpLoadBean and adds it through the UpLoadManager
 * created at construction. getUpLoadRealmAndUpLoadData reads the stored entries back and wraps
 * them in a JSON object under the key data. clearUpLoadRealm removes the stored entries through
 * the same manager.
 */
package cn.ixvoro.ixvaren.utils

import cn.ixvoro.ixvaren.db.UpLoadManager
import cn.ixvoro.ixvaren.rpc.dto.LoadBean
import cn.ixvoro.ixvaren.rpc.dto.UpLoadBean

import com.dortaza.logger.Logger

import org.json.JSONArray
import org.json.JSONObject

class UpLoadClient {

    private var upLoadDBHelper: UpLoadManager? = null

    /**
     * Replaced by a fresh LoadBean on every setUpLoadRealm call and read only within that call, so
     * it holds just the latest sample.
     */
    private lateinit var conList: LoadBean

    init {
        if (upLoadDBHelper == null)
            upLoadDBHelper = UpLoadManager()
    }

    fun setUpLoadRealm(
        time: Long,
        rlid: String,
        api_token: String,
        longitude: Double,
        latitude: Double,
        tag: String = "my_focus",
        mMatchItemId: Int,
        electric: String,
        speed: String,
        height: String
    ) {
        conList = LoadBean()
        conList.time = time
        conList.RLID = rlid
        conList.api_token = api_token
        conList.longitude = longitude
        conList.latitude = latitude
        conList.tag = tag
        // The caller's match item id is stored under the field name signup_id, which is also the
        // JSON key used on output.
        conList.signup_id = mMatchItemId
        conList.electric = electric
        conList.speed = speed
        conList.height = height
        Logger.e("canConSubmitListAll", "UpLoadClient" + conList.longitude + "," + conList.latitude)
        // When the conversion yields null, the sample is logged above but never stored.
        val gpsBean = Utils.modelA2B<UpLoadBean>(conList, UpLoadBean::class.java)
        gpsBean?.apply {
            Logger.e(
                "canConSubmitListAll", "UpLoadClient" + gpsBean.signup_id + "," + gpsBean.time +
                        "," + gpsBean.longitude + "," + gpsBean.latitude + "," + gpsBean.electric + "," + gpsBean.height + "," +
                        gpsBean.speed + "," + gpsBean.tag + gpsBean.RLID
            )
            upLoadDBHelper?.addList(gpsBean)
        }
    }

    fun closeUpLoadRealm() {
    }

    fun clearUpLoadRealm() {
        upLoadDBHelper?.clearData()
    }

    fun getUpLoadRealmAndUpLoadData(): String {
        // If nothing is stored or the list is null, no object is added and the result is
        // {"data":[]}; with two stored rows it is {"data":[{...},{...}]}.
        val canConSubmitListAll = upLoadDBHelper?.getCanConSubmitListAll()
        Logger.e("canConSubmitListAll", "UpLoadClient" + canConSubmitListAll)
        val jArr = JSONArray()
        canConSubmitListAll?.forEach { bean ->
            val jObj = JSONObject()
            jObj.put("api_token", bean.api_token)
            jObj.put("longitude", bean.longitude)
            jObj.put("latitude", bean.latitude)
            jObj.put("tag", bean.tag)
            jObj.put("signup_id", bean.signup_id)
            jObj.put("electric", bean.electric)
            jObj.put("speed", bean.speed)
            jObj.put("height", bean.height)
            jObj.put("RLID", bean.RLID)
            jObj.put("time", bean.time)
            jArr.put(jObj)
        }

        return "{\"data\":$jArr}".trimMargin()
    }
}
