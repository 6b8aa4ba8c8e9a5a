/*
 * Builds the request descriptor for watch-run result data. The batch id, start time and end time
 * travel as nullable string fields beside the fixed path.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

object WatchRunApi {

    fun getWatchRunRecord(batchId: String?, startTime: String?, endTime: String?): IRequestApi {
        return object : IRequestApi {
            val batch_id: String? = batchId
            val start_time: String? = startTime
            val end_time: String? = endTime

            override fun getApi(): String {
                return "api/app_team/runresult/get_watchrun_data"
            }
        }
    }
}
