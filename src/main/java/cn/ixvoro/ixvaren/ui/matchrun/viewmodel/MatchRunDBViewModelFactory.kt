package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MatchRunDBViewModelFactory(private val lifecycleOwner: LifecycleOwner) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the cast holds only when MatchRunDBViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MatchRunDBViewModel(lifecycleOwner) as T
    }
}
