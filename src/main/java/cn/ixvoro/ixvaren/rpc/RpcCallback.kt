package cn.ixvoro.ixvaren.rpc

import com.dortaza.logger.Logger
import com.dortaza.net.AppResponse
import com.dortaza.net.DefaultNetSubscriber

/**
 * Subscriber for an Rx call whose result the caller does not use: every outcome is only logged.
 * Subclasses override the hooks they need.
 */
open class RpcCallback<T> : DefaultNetSubscriber<T, AppResponse<T>>() {

    override fun onSuccess(data: T?, message: String?) {
        Logger.d(TAG, "success: $message")
    }

    override fun onApiError(code: Int, message: String?) {
        Logger.w(TAG, "api error $code: $message")
    }

    override fun onHttpError() {
        Logger.w(TAG, "http error")
    }

    override fun onSessionExpired(errorMessage: String?) {
        Logger.w(TAG, "session expired: $errorMessage")
    }

    private companion object {
        const val TAG = "RpcCallback"
    }
}
