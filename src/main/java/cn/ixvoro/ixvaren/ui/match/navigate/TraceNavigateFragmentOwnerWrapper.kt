/*
 * Wraps an owner-producing function as a Function0; each invoke calls it again without caching.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModelStoreOwner

internal class TraceNavigateFragmentOwnerWrapper(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
