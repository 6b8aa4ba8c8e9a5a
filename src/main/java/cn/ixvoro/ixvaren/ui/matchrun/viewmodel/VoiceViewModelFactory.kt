package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VoiceViewModelFactory() : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the cast holds only when VoiceViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VoiceViewModel() as T
    }
}
