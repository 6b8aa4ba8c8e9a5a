package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TraceNavigateViewModelFactory(private val lifecycleOwner: LifecycleOwner) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the cast holds only when TraceNavigateViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TraceNavigateViewModel(lifecycleOwner) as T
    }
}
