package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owner supplied by [ownerProducer].
 */
internal fun producedOwner(ownerProducer: () -> ViewModelStoreOwner): ViewModelStoreOwner =
    ownerProducer()
