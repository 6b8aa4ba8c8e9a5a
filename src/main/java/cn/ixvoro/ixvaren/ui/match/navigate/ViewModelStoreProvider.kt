/*
 * Wraps a lazily resolved ViewModelStoreOwner as a callable that yields its ViewModelStore.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * 获取ViewModelStoreOwner的ViewModelStore属性
 */
class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    /**
     * 重写invoke方法，获取并返回ownerDelegate的ViewModelStore
     */
    override fun invoke(): ViewModelStore {
        // Reading value here first resolves the owner, so that resolution waits until invocation.
        return ownerDelegate.value.viewModelStore
    }
}
