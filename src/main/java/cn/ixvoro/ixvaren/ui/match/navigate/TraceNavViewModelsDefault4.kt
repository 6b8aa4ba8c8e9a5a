/*
 * Supplies creation extras from the optional producer, else from a lazily resolved owner's
 * defaults, else empty extras.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class TraceNavViewModelsDefault4(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
	override operator fun invoke() : CreationExtras {
		// The owner is resolved only when the producer is absent or returns null; an owner without
		// default factory support yields CreationExtras.Empty.
		return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
				if (owner is HasDefaultViewModelProviderFactory) {
					owner.defaultViewModelCreationExtras
				} else {
					CreationExtras.Empty
				}
			}
	}
}
