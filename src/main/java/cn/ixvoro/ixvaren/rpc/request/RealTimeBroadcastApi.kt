/*
 * Requests voice history for a sign id and a package id, both mutable and nullable.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class RealTimeBroadcastApi(var sign_id: Int?, var package_id: Int?) : IRequestApi {
    override fun getApi(): String {
        return "api/app/voice/history/0217"
    }
}
