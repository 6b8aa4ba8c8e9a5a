/*
 * Creates a new NetworkReceiverVM whenever the requested class is that class or a supertype of it,
 * such as ViewModel; any other class throws IllegalArgumentException.
 */
package com.dortaza.net.receiver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the [NetworkReceiverVM] kept in the application's store.
 */
class NetworkReceiverVMFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(NetworkReceiverVM::class.java)) {
            return NetworkReceiverVM() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
