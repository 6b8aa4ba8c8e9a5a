package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * adcode may be null and is passed through unchanged.
 */
class GetActivityPopupDataApi(val adcode:String?) : IRequestApi {

    override fun getApi(): String {
        return "api/app/index/ad"
    }
}
