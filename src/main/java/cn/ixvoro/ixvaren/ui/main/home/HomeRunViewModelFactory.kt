package cn.ixvoro.ixvaren.ui.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HomeRunViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the cast holds only when HomeRunViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeRunViewModel() as T
    }
}
