/*
 * Picks creation extras for a view model from three sources in order: the caller's producer when
 * it is present and non-null, then the owner's default extras, then an empty set.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var result: CreationExtras? = null
        if (extrasProducer != null) {
            val fromProducer = extrasProducer.invoke()
            if (fromProducer != null) {
                result = fromProducer
            }
        }
        if (result != null) return result
        // The lazy owner is read only after the producer has failed, so a working producer never
        // forces the owner to be resolved.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory offer no default extras, so an empty set is
            // returned instead.
            CreationExtras.Empty
        }
    }
}
