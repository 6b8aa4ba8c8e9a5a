/*
 * Requests the weather for the location string, which may be null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 天气 at location.
 */
class GetWeatherApi(val location: String?) : IRequestApi {
    override fun getApi(): String {
        return "api/apps/weather"
    }
}
