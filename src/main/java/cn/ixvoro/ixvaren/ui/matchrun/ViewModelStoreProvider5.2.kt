package cn.ixvoro.ixvaren.ui.matchrun

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Returns the activity's own store, so ViewModels share the activity's lifetime.
 */
class ViewModelStoreProvider5(
private val activity:ComponentActivity
):fun4{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
