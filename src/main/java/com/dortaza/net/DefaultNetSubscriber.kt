/*
 * Reactive Streams subscriber that turns each response or error into one of four callbacks. onNext
 * picks success, session expiry, API error or HTTP error from the response's own flags; onError
 * sends HTTP 401 to onSessionExpired and every other error to onHttpError, logging the non-HTTP
 * ones. onRequestFinished runs after error handling or on completion, and since a stream ends with
 * only one of these it runs once per subscription.
 */
package com.dortaza.net

import com.dortaza.logger.Logger
import io.reactivex.subscribers.ResourceSubscriber
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 统一包装一个网络请求的逻辑
 */
abstract class DefaultNetSubscriber<T, R : IAppResponse<T>> : ResourceSubscriber<R>() {

    override fun onComplete() {
        onRequestFinished()
    }

    override fun onNext(t: R?) {
        // Checked in order, so a success wins over the other flags. With AppResponse, msg code 0
        // goes to onSuccess, code 51000 skips isExpired (always false there) and goes to
        // onApiError(51000, info), and a null msg gives onApiError(0, null).
        when {
            t != null && t.isSuccess -> {
                onSuccess(t.responseData, t.responseMessage)
            }
            t != null && t.isExpired -> {
                onSessionExpired(t.responseMessage)
            }
            t != null && t.isFailed -> {
                onApiError(t.responseCode, t.responseMessage)
            }
            else -> {
                // Reached for a null response or one that reports neither success, expiry nor
                // failure.
                onHttpError()
            }
        }
    }

    /**
     * These four exception types get their own handling and any other error goes to onHttpError;
     * onRequestFinished runs after every error as well as from onComplete.
     */
    override fun onError(t: Throwable?) {
        when (t) {
            is HttpException -> {
                handleHttpException(t)
            }
            is ConnectException -> {
                handleConnectException(t)
            }
            is SocketTimeoutException -> {
                handleSocketTimeoutException(t)
            }
            is UnknownHostException -> {
                handleUnknownHostException(t)
            }
            else -> {
                // Only this branch logs here; the three network handlers log themselves and
                // HttpException is not logged.
                t?.let { Logger.e("NetSubscriber", "请求失败", it) }
                onHttpError()
            }
        }
        onRequestFinished()
    }

    abstract fun onSuccess(data: T?, message: String?)

    abstract fun onApiError(code: Int, message: String?)

    abstract fun onHttpError()

    abstract fun onSessionExpired(errorMessage: String?)

    /**
     * Default does nothing; subclasses override it for work that must follow any outcome.
     */
    open fun onRequestFinished() {}

    private fun handleHttpException(e: HttpException) {
        // A missing response gives a null code and lands in the else branch; 401 passes the HTTP
        // reason phrase to onSessionExpired.
        when (e.response()?.code()) {
            NetConstant.HTTP_CODE_AUTHORIZED_ERROR -> {
                val errorMessage = e.response()?.message()
                onSessionExpired(errorMessage)
            }
            NetConstant.HTTP_CODE_NOT_FOUND -> {
                onHttpError()
            }
            NetConstant.HTTP_CODE_FORBIDDEN -> {
                onHttpError()
            }
            else -> {
                // 请求错误
                onHttpError()
            }
        }
    }

    private fun handleConnectException(e: ConnectException) {
        Logger.e("NetSubscriber", "网络连接失败", e)
        onHttpError()
    }

    private fun handleSocketTimeoutException(e: SocketTimeoutException) {
        Logger.e("NetSubscriber", "网络连接失败", e)
        onHttpError()
    }

    private fun handleUnknownHostException(e: UnknownHostException) {
        Logger.e("NetSubscriber", "网络连接失败", e)
        onHttpError()
    }
}
