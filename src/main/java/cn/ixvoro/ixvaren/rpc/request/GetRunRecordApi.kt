/*
 * Requests the run record of one signup, chosen by signup_id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 完赛进度查询
 */
class GetRunRecordApi(val signup_id: Int) : IRequestApi {
    override fun getApi(): String {
        return "api/run/record"
    }
}
