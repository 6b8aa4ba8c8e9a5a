/*
 * Puts both of its values into the path rather than into fields.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class StartOrOverApi(private val signup_id:Int, private val type:String?): IRequestApi {
    override fun getApi(): String {
        // With signup_id 12 and type "a" this gives api/apps/players_status/12/a; a null type
        // becomes the text null.
        return "api/apps/players_status/$signup_id/$type"
    }

}
