/*
 * Declares shorthand function types for factory, store and extras producers, and a provider that
 * lazily returns the activity's default ViewModel factory.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

typealias FactoryProducer = ()-> ViewModelProvider.Factory

typealias  StoreProducer = ()->ViewModelStore

typealias ExtrasProducer = ()-> CreationExtras

internal class DefaultFactoryProvider1(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Read on each call, not captured when the provider is built.
        return activity.defaultViewModelProviderFactory
    }
}
