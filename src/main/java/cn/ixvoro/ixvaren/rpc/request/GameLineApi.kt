/*
 * Request for the start endpoint, sending the nullable district_code and the required signup_id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

// 获取点位名称
class GameLineApi(val district_code:String?,val signup_id:Int) :
    IRequestApi {
    override fun getApi(): String {
        return "api/app/getStart"
    }
}
