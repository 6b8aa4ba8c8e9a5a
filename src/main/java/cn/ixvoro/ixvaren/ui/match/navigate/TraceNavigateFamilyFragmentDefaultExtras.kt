/*
 * Supplies the CreationExtras for a ViewModel lookup: a given producer always wins, and only
 * without one is the lazy owner resolved for its defaults.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class TraceNavigateFamilyFragmentDefaultExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
   override fun invoke(): CreationExtras {
        // Owners that lack a default factory yield CreationExtras.Empty instead.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
    }
}
