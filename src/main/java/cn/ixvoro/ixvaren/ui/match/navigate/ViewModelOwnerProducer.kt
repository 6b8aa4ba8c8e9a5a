/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner and throws ClassCastException when
 * the result is not one; viewModelOwner simply invokes a typed producer.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}

/**
 * Owner supplied by [ownerProducer].
 */
internal fun viewModelOwner(ownerProducer: () -> ViewModelStoreOwner): ViewModelStoreOwner =
    ownerProducer()
