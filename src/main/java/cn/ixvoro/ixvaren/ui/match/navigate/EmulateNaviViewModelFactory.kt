package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EmulateNaviViewModelFactory() : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the cast holds only when EmulateNaviViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EmulateNaviViewModel() as T
    }
}
