package com.dortaza.net

import androidx.lifecycle.MutableLiveData
import com.dortaza.net.handler.IResponseResultHandler
import com.dortaza.net.ui.UIState

/**
 * Something that runs remote calls: it makes its executor, and runs a call, giving the data to
 * [success] or the failure to the handler, which posts it to [uiState].
 */
interface IRemoteServiceInvoke {

    fun createNetExecutor(): IExecutor

    fun <T> rpcExecute(
        rpcCall: suspend () -> IAppResponse<T>,
        uiState: MutableLiveData<UIState>,
        responseResultHandler: IResponseResultHandler? = null,
        success: ((data: T) -> Unit)? = null
    )
}
