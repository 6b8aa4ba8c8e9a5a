/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
