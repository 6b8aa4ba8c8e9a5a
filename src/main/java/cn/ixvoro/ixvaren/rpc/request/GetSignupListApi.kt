package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 获取比赛参赛人员信息 (the older form of NewSignupListApi).
 */
class GetSignupListApi(val district_code: String?, val batch_id: String?, val signup_id: Int) : IRequestApi {
    override fun getApi(): String {
        return "api/app/getSignupList"
    }
}
