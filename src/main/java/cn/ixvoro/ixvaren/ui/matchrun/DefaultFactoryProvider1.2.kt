package cn.ixvoro.ixvaren.ui.matchrun

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

typealias fun2 = ()-> ViewModelProvider.Factory

typealias  fun4 = ()->ViewModelStore

typealias fun6 = ()-> CreationExtras

/**
 * Reads the activity's default factory each time it is invoked, not once at construction.
 */
class DefaultFactoryProvider1(private val activity:ComponentActivity)
    :fun2  {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
