/*
 * Passes the lifecycle owner given at construction to each new RescuingMapViewModel. modelClass is
 * ignored, so the cast holds only when that class is requested.
 */
package com.ixrelin.matchhelper.rescuemap.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RescuingMapViewModelFactory(private val lifecycleOwner: LifecycleOwner) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RescuingMapViewModel(lifecycleOwner) as T
    }
}
