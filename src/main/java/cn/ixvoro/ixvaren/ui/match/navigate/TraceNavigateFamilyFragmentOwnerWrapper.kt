/*
 * Forwards each call to the wrapped producer unchanged; nothing is cached, so results may differ
 * per call.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModelStoreOwner

internal class TraceNavigateFamilyFragmentOwnerWrapper(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
   override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
