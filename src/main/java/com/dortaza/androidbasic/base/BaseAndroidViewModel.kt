/*
 * Gives view models one way to run remote calls. rpcExecute launches the call in viewModelScope
 * and runs it through a lazily built IExecutor. It sends the data of a ResponseResult.Success to
 * the success callback and hands every other result, together with a UIState LiveData, to the
 * given response handler. Subclasses can replace the executor or the default handler by overriding
 * the two create methods.
 */
package com.dortaza.androidbasic.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dortaza.net.AppResponseExecutor
import com.dortaza.net.IAppResponse
import com.dortaza.net.IExecutor
import com.dortaza.net.IRemoteServiceInvoke
import com.dortaza.net.ResponseResult
import com.dortaza.net.handler.DefaultResponseResultHandler
import com.dortaza.net.handler.IResponseResultHandler
import com.dortaza.net.handler.IResponseResultHandlerCreator
import com.dortaza.net.ui.UIState

import kotlinx.coroutines.launch

open class BaseAndroidViewModel(context: Application) : AndroidViewModel(context),
    IRemoteServiceInvoke, IResponseResultHandlerCreator {
    /**
     * Built on first use by createNetExecutor, so an override in a subclass takes effect here.
     */
    val mExecutor by lazy { createNetExecutor() }

    /**
     * Writable only within the class hierarchy; observers get the read-only uiStateLiveData view
     * of the same object.
     */
    protected val _uiStateLiveData = MutableLiveData<UIState>()
    val uiStateLiveData: LiveData<UIState> = _uiStateLiveData

    val mResponseResultHandler by lazy { createResponseResultHandler() }


    override fun createNetExecutor(): IExecutor {
        return AppResponseExecutor()
    }


    /**
     * If the result is not Success and responseResultHandler is null, the result is dropped with
     * no callback; a null success likewise discards successful data.
     */
    override fun <T> rpcExecute(
        rpcCall: (suspend () -> IAppResponse<T>),
        uiState: MutableLiveData<UIState>,
        responseResultHandler: IResponseResultHandler?,
        success: ((t: T) -> Unit)?
    ) {
        executeDefault {
            val result = mExecutor.executeRequest({ rpcCall() })
            if (result is ResponseResult.Success)
                success?.invoke(result.data)
            else responseResultHandler?.handle(uiState, result)
        }
    }

    override fun createResponseResultHandler(): DefaultResponseResultHandler {
        return DefaultResponseResultHandler()
    }


    /**
     * Coroutines launched here are cancelled when the view model is cleared, so a call still
     * pending then never reaches its callbacks.
     */
    private fun executeDefault(block: suspend () -> Unit) {
        viewModelScope.launch {
            block()
        }
    }
}
