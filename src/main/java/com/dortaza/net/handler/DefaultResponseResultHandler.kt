/*
 * Routes each failure case of a ResponseResult either to a caller-supplied callback or, when that
 * callback is null, to a UIState posted on the given LiveData with the stick flag copied onto it.
 * Success results match no branch and are ignored.
 */
package com.dortaza.net.handler

import androidx.lifecycle.MutableLiveData
import com.dortaza.net.ResponseResult
import com.dortaza.net.ui.UIState

class DefaultResponseResultHandler(
    private val expired: ((message: String?) -> Unit)? = null,
    private val httpError: ((message: String?) -> Unit)? = null,
    private val failed: ((message: String, code: Int) -> Unit)? = null
) : IResponseResultHandler {

    override fun <T> handle(
        uiState: MutableLiveData<UIState>,
        result: ResponseResult<T>,
        stick: Boolean
    ) {
        when (result) {
            is ResponseResult.Expired -> {
                if (expired != null) {
                    expired.invoke(result.message)
                } else {
                    val state = UIState.ExpiredState(result.message)
                    state.stick = stick
                    // postValue may be called from any thread; if several posts happen before the
                    // main thread runs, observers see only the last.
                    uiState.postValue(state)
                }
            }
            is ResponseResult.HttpError -> {
                if (httpError != null) {
                    // The callback gets the exception message, which can be null, whereas the
                    // default state below uses a fixed text instead.
                    httpError.invoke(result.exception.message)
                } else {
                    val state = UIState.ErrorState("网络异常")
                    state.stick = stick
                    uiState.postValue(state)
                }
            }
            is ResponseResult.Failed -> {
                if (failed != null) {
                    failed.invoke(result.exception.errorInfo, result.exception.errorCode)
                } else {
                    val state = UIState.FailedState(
                        result.exception.errorInfo,
                        result.exception.errorCode
                    )
                    state.stick = stick
                    uiState.postValue(state)
                }
            }
            else -> {
            }
        }
    }
}
