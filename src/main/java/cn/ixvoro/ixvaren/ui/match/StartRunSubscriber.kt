/*
 * Handles the result of a start-run network request by logging it. Success logs the data and
 * message, API errors log the code and message, HTTP failures log a fixed marker, and session
 * expiry logs the message.
 */
package cn.ixvoro.ixvaren.ui.match

import cn.ixvoro.ixvaren.rpc.dto.StartRunBean
import cn.ixvoro.ixvaren.utils.LogUtils

import com.dortaza.net.AppResponse
import com.dortaza.net.DefaultNetSubscriber

class StartRunSubscriber : DefaultNetSubscriber<StartRunBean, AppResponse<StartRunBean>>() {
    override fun onSuccess(data: StartRunBean?, msg: String?) {
        LogUtils.e("$data\uff1a$msg")
    }

    override fun onApiError(errCode: Int, errMsg: String?) {
        LogUtils.g("$errCode\uff1a$errMsg")
    }

    override fun onHttpError() {
        LogUtils.g("HttpError")
    }

    override fun onSessionExpired(msg: String?) {
        LogUtils.e(msg)
    }
}
