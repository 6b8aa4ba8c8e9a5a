/*
 * Returns the activity's ViewModelStore on each call, so ViewModels live in that activity's store.
 */
package cn.ixvoro.ixvaren.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SpecialViewModelStore2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
