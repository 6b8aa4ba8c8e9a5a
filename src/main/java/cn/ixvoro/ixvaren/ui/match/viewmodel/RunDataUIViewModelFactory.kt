package cn.ixvoro.ixvaren.ui.match.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RunDataUIViewModelFactory() : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the cast holds only when RunDataUIViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RunDataUIViewModel() as T
    }
}
