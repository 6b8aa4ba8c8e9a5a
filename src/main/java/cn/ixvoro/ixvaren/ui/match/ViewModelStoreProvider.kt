/*
 * Returns the activity's own view model store, so view models obtained through it are shared with
 * that activity.
 */
package cn.ixvoro.ixvaren.ui.match

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
