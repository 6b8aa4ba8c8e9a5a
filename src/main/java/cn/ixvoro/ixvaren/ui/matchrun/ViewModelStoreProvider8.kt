/*
 * Lazily hands back the activity's ViewModelStore, looked up each time the provider is invoked.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider8(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
