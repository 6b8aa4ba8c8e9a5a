package com.dortaza.net.handler

import androidx.lifecycle.MutableLiveData
import com.dortaza.net.ResponseResult
import com.dortaza.net.ui.UIState

/**
 * Turns a call's result into UI state. [stick] marks the state as one that stays for later
 * observers.
 */
interface IResponseResultHandler {
    fun <T> handle(uiState: MutableLiveData<UIState>, result: ResponseResult<T>, stick: Boolean = false)
}
