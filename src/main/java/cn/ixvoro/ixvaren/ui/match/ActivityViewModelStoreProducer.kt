/*
 * Returns the activity's ViewModel store on each call, reading it when invoked rather than
 * capturing it at construction.
 */
package cn.ixvoro.ixvaren.ui.match

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
