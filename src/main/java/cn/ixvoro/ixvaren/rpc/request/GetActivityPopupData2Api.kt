/*
 * Request to index/ad2 passing an adcode that may be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetActivityPopupData2Api(val adcode:String?) : IRequestApi {

    override fun getApi(): String {
        return "api/app/index/ad2"
    }
}
