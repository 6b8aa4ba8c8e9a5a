/*
 * Returns a new LocationViewModel whatever class is asked for, so the cast holds only for that
 * class.
 */
package com.ixrelin.matchhelper.rescue.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocationViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LocationViewModel() as T
    }
}
