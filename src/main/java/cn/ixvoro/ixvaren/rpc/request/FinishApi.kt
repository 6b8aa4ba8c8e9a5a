/*
 * Request reporting a finished run to run/finish, with two values converted before sending.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.blankj.utilcode.util.GsonUtils
import com.hjq.http.config.IRequestApi

/**
 * signupIdList and runType are plain parameters, not fields, so only the values derived from them
 * are sent.
 */
class FinishApi(val signup_id: Int, val game_id: Int, val batch_id: String?, val status: Int, val district_code: String?, signupIdList: List<Int>, val obj: String?, runType: Int, val source: String?, val source_batch_id:String?) : IRequestApi {

    override fun getApi(): String {
        return "api/run/finish"
    }

    // Sent as a JSON array string
    val signup_ids: String = GsonUtils.toJson(signupIdList)

    /**
     * runType 0 gives an empty string; any other value, such as 2, gives simulator_run.
     */
    val type: String = if (runType==0){""}else"simulator_run"

}
