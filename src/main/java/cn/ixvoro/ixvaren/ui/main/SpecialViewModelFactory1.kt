/*
 * Supplies the activity's default ViewModelProvider.Factory, read from the activity each time this
 * function object is invoked.
 */
package cn.ixvoro.ixvaren.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SpecialViewModelFactory1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
