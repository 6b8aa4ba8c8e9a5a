/*
 * Request sending an id_type code and an id_num, which may be null, to check_id_num.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class CheckIdNumApi(val id_type:Int,val id_num:String?) : IRequestApi {

    override fun getApi(): String {
        return "api/user/authentication/check_id_num"
    }
}
