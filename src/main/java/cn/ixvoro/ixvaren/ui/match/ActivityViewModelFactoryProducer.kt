/*
 * Supplies a ViewModel factory by reading the activity's default factory on every call rather than
 * storing it at construction.
 */
package cn.ixvoro.ixvaren.ui.match

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
