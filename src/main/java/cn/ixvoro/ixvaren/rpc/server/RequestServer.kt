/*
 * Supplies the request host, taken from ApiClient.getURL() each time it is asked.
 */
package cn.ixvoro.ixvaren.rpc.server

import cn.ixvoro.ixvaren.rpc.ApiClient

import com.hjq.http.config.IRequestServer

class RequestServer : IRequestServer {

    override fun getHost(): String {
        return ApiClient.getURL()
    }
}
