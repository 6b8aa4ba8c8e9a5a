package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 月跑记录：the runs of one month from the month list (api/app/user/signup_run_List).
 */
class GetRunMonthApi(val month: String) : IRequestApi {
    override fun getApi(): String {
        return "api/app/user/signup_run_List/month"
    }
}
