package com.example.playlive.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the [LiveActivityViewModel] of the live room and its share poster. A new model is
 * returned whatever modelClass is asked for.
 */
class LiveActivityViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LiveActivityViewModel() as T
    }
}
