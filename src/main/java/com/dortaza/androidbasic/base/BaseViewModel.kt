/*
 * Gives view models one place to launch coroutine work in viewModelScope and to run remote calls.
 * rpcExecute hands the call to the lazily built executor and sends a Success result to the success
 * callback; any other result goes to the given handler, which updates the UIState LiveData.
 * Subclasses can replace the executor or the default handler by overriding the create methods.
 */
package com.dortaza.androidbasic.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel(), IRemoteServiceInvoke,
    IResponseResultHandlerCreator {


    /**
     * Built on first use, so a subclass's createNetExecutor override is the one used.
     */
    val mExecutor: IExecutor by lazy {
        createNetExecutor()
    }

    val uiStateLiveData: MutableLiveData<UIState> = MutableLiveData<UIState>()

    val mResponseResultHandler: DefaultResponseResultHandler by lazy {
        createResponseResultHandler()
    }

    override fun createNetExecutor(): IExecutor {
        return AppResponseExecutor()
    }

    // 执行网络请求：成功时回调 success，否则交给 responseResultHandler 更新 UIState
    override fun <T> rpcExecute(
        rpcCall: suspend () -> IAppResponse<T>,
        uiState: MutableLiveData<UIState>,
        responseResultHandler: IResponseResultHandler?,
        success: ((data: T) -> Unit)?
    ) {
        executeDefault {
            val result = mExecutor.executeRequest({ rpcCall() })
            // Any result that is not Success goes to the handler; with a null handler, nothing is
            // called back.
            if (result is ResponseResult.Success) {
                success?.invoke(result.data)
            } else {
                responseResultHandler?.handle(uiState, result)
            }
        }
    }

    override fun createResponseResultHandler(): DefaultResponseResultHandler {
        return DefaultResponseResultHandler()
    }

    fun executeDefault(func: suspend () -> Unit) {
        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared, so func must not block.
        viewModelScope.launch {
            func.invoke()
        }
    }

    fun executeIO(func: suspend () -> Unit) = executeIO(func, null)

    fun executeIO(func: suspend () -> Unit, callback: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            func.invoke()
            // The callback runs on Main only after func returns normally; if func throws, it is
            // skipped.
            callback?.let {
                withContext(Dispatchers.Main){
                    callback.invoke()
                }
            }
        }
    }
}
