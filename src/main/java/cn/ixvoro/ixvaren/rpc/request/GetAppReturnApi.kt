/*
 * Paged request to run/app_run_return for one batch_id, with page number and page size.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetAppReturnApi(val batch_id: String, val page:Int,val page_size: Int) : IRequestApi {

    override fun getApi(): String {
        return "api/run/app_run_return"
    }
}
