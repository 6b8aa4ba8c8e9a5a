package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Store of the lazily resolved owner.
 */
internal fun lazyOwnerViewModelStore(ownerDelegate: Lazy<ViewModelStoreOwner>): ViewModelStore =
    ownerDelegate.value.viewModelStore
