package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 获取比赛切换的行走数据. This request has no parameters.
 */
class GetResetRunApi : IRequestApi {
    override fun getApi(): String {
        return "api/app/reset_run"
    }
}
