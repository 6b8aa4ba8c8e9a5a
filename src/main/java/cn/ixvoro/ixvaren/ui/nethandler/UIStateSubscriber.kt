/*
 * Observes UI states from a LiveData for a lifecycle owner and passes each state to the matching
 * handler method. A null LiveData is never observed.
 */
package cn.ixvoro.ixvaren.ui.nethandler

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.dortaza.net.handler.IUIStateHandler
import com.dortaza.net.ui.UIState

class UIStateSubscriber(private val handler: IUIStateHandler) {

    fun subscribe(uiState: LiveData<UIState>?, lifecycleOwner: LifecycleOwner) {
        uiState?.observe(lifecycleOwner) { state ->
            // Non-sticky states are shown only once
            if (!state.stick && state.handled) {
                return@observe
            }
            // Because LiveData hands its latest value to new observers, this flag stops a
            // non-sticky state from being shown again.
            state.handled = true
            when (state) {
                is UIState.ErrorState -> handler.showErrorUI(state.message)
                is UIState.LoadingState -> handler.showLoadingUI(state.message)
                is UIState.ExpiredState -> handler.showExpiredUI(state.message)
                is UIState.FailedState -> handler.showFailedUI(state.message, state.code)
            }
        }
    }
}
