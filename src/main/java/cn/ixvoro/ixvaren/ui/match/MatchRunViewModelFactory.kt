package cn.ixvoro.ixvaren.ui.match

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.rpc.dto.MatchBean

class MatchRunViewModelFactory(private val matchBean: MatchBean) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the cast holds only when MatchRunViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MatchRunViewModel(matchBean) as T
    }
}
