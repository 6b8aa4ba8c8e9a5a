/*
 * Holds the mutable body for posting a checkpoint log entry; callers set its fields after building
 * it.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * Any field left unset goes out as 0 or as an empty string.
 */
class PunchOutApi : IRequestApi {
    //cp_id:到达打卡点（0到达,1没有到达）
    var cp_id:Int = 0

    //is_surfing:是否有冲浪(0有1没有)
    var is_surfing:Int =0
    //sign_id:选手ID
    var sign_id:Int = 0
    //cp_time:放行时间
    var cp_time:String = ""
    override fun getApi(): String {
        return "api/sport/cp-log/pos"
    }

}
