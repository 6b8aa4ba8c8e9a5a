/*
 * Creates a new, empty view model store each time it is invoked.
 */
package cn.ixvoro.ixvaren.ui.match

import androidx.lifecycle.ViewModelStore

object ViewModelStoreFactory : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ViewModelStore()
    }
}
