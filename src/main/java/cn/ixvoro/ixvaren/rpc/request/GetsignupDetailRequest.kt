/*
 * Builds the detail request; callers set game_id and signup_id after construction, both defaulting
 * to 0.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * pc端详情 of one signup.
 */
class GetsignupDetailRequest : IRequestApi {
    override fun getApi(): String {
        return "api/app/signup_detail"
    }

    var game_id: Int = 0
    var signup_id: Int = 0
}
