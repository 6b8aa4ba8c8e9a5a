/*
 * Supplies the request host, choosing the test or production base address from a build flag.
 */
package com.ixvaren.realtimelive.rpc.server

import com.dortaza.net.NetConstant

import com.hjq.http.config.IRequestServer
import com.ixvaren.realtimelive.BuildConfig

/**
 * desc   : 服务器配置
 */
class RequestServer : IRequestServer {

    override fun getHost(): String {
        // BuildConfig.TEST_API picks the address at build time, and NetConstant.backend gets the
        // chosen string.
        return NetConstant.backend(if (BuildConfig.TEST_API) {
            "http://server.example:81/"
        } else {
            "https://server.example/"
        })

    }

}
