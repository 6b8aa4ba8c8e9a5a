package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 旧接口：match info of one signup; api/app/signup_aide_detail replaces it.
 */
class GetSignupMatchInfoApi(val signup_id: Int) : IRequestApi {
    override fun getApi(): String {
        return "api/app/signup_match_info"
    }
}
