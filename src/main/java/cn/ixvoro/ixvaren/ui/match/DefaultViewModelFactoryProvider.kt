/*
 * Returns the activity's default view model factory, reading it from the activity on each
 * invocation.
 */
package cn.ixvoro.ixvaren.ui.match

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
