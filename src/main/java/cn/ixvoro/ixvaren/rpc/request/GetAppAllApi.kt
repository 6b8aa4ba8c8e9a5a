/*
 * Request to run/app_run_all for one batch_id, which must not be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetAppAllApi(val batch_id:String) : IRequestApi {

    override fun getApi(): String {
        return "api/run/app_run_all"
    }
}
