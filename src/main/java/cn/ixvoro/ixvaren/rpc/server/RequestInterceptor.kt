/*
 * Adds the current api token, read from CommonParamInterceptor at call time, as the "api_token"
 * parameter of each intercepted request. Headers are left unchanged.
 */
package cn.ixvoro.ixvaren.rpc.server

import cn.ixvoro.ixvaren.rpc.CommonParamInterceptor

import com.hjq.http.config.IRequestInterceptor
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.request.HttpRequest

class RequestInterceptor : IRequestInterceptor {

    override fun interceptArguments(
        httpRequest: HttpRequest<*>,
        params: HttpParams,
        headers: HttpHeaders
    ) {
        params.put("api_token", CommonParamInterceptor.getApiToken())
    }
}
