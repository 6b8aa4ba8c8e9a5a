package cn.ixvoro.ixvaren.ui.match.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RunDataDBViewModelFactory(private val lifecycleOwner: LifecycleOwner) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the cast holds only when RunDataDBViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RunDataDBViewModel(lifecycleOwner) as T
    }
}
