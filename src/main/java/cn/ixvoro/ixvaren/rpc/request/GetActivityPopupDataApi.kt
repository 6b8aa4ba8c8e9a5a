package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * adcode is required and passed through unchanged.
 */
class GetActivityPopupDataApi(val adcode:String) : IRequestApi {

    override fun getApi(): String {
        return "api/app/index/ad"
    }
}
