package com.dortaza.net.handler

/**
 * Shows each kind of UI state of a call.
 */
interface IUIStateHandler {
    fun showLoadingUI(message: String?)
    fun showErrorUI(message: String?)
    fun showExpiredUI(message: String?)
    fun showFailedUI(message: String?, code: Int?)
}
