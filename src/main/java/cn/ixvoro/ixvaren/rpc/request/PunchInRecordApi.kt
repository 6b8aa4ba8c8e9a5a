/*
 * Requests the clock-in list for one signup, using its non-null signup_id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

// 打卡接口
class PunchInRecordApi(val signup_id:Int):
    IRequestApi {
    override fun getApi(): String {
        return "api/app/user/clockList"
    }
}
