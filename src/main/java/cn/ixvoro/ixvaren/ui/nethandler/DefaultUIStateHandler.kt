/*
 * Sends each network UI state to an optional lambda supplied by the caller. When that lambda is
 * null, it shows the message as a short toast instead.
 */
package cn.ixvoro.ixvaren.ui.nethandler

import android.content.Context
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.handler.IUIStateHandler

class DefaultUIStateHandler(
    private val context: Context,
    var loading: ((String?) -> Unit)? = null,
    var failed: ((String?, Int?) -> Unit)? = null,
    var expired: ((String?) -> Unit)? = null,
    var error: ((String?) -> Unit)? = null
) : IUIStateHandler {
    override fun showLoadingUI(message: String?) {
        // The mutable property is copied into a local first so the null check and the call use the
        // same value and Kotlin can smart-cast it.
        val loading = loading
        if (loading != null) loading(message)
        else shortToast(message)
    }

    override fun showErrorUI(message: String?) {
        val error = error
        if (error != null) error(message)
        else shortToast(message)
    }

    override fun showExpiredUI(message: String?) {
        val expired = expired
        if (expired != null) expired(message)
        else shortToast(message)
    }

    override fun showFailedUI(message: String?, code: Int?) {
        val failed = failed
        // With no failed lambda set, the toast shows only the message and drops the code.
        if (failed != null) failed(message, code)
        else shortToast(message)
    }

}
