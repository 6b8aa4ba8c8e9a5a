/*
 * Sends one nullable name to the players_status path, the same base that StartOrOverApi extends
 * with two segments.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class ValidationNameApi (val name:String?):
    IRequestApi {
    override fun getApi(): String {
        return "api/apps/players_status"
    }

}
