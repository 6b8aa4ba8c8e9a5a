package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * source is a required String.
 */
class GetEquipDataApi(val source: String) : IRequestApi {

    override fun getApi(): String {
        return "api/wear/Watch/getWear"
    }
}
