package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MatchRunUIViewModelFactory() : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the cast holds only when MatchRunUIViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MatchRunUIViewModel() as T
    }
}
