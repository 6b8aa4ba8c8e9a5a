/*
 * Carries the server's parsed AppResponse alongside an HttpException message and optional cause,
 * so a catcher can read the failed reply through httpData.
 */
package cn.ixvoro.ixvaren.rpc.exception

import com.dortaza.net.AppResponse
import com.hjq.http.exception.HttpException

class ResultException : HttpException {
    val httpData: AppResponse<*>

    constructor(message: String?, data: AppResponse<*>) : super(message) {
        httpData = data
    }

    constructor(message: String?, cause: Throwable?, data: AppResponse<*>) : super(
        message,
        cause
    ) {
        httpData = data
    }
}
