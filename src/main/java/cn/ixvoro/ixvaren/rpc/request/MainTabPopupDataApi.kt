/*
 * Requests main tab popup data for the nullable adcode given at construction.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class MainTabPopupDataApi(val adcode: String?) : IRequestApi {
    override fun getApi(): String {
        return "api/app/popup"
    }
}
