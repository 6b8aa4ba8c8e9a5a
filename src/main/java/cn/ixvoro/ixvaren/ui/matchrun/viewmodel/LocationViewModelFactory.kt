package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocationViewModelFactory(private val lifecycleOwner: LifecycleOwner) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the cast holds only when LocationViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LocationViewModel(lifecycleOwner) as T
    }
}
