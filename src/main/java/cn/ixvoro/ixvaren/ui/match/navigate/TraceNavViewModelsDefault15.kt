/*
 * Picks the view model factory of a lazily resolved owner, or the fragment's own default factory
 * when the owner has none.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class TraceNavViewModelsDefault15(
	private val fragment: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
	override operator fun invoke() : ViewModelProvider.Factory {
		// Reading value resolves the lazy owner on the first call; owners that do not implement
		// HasDefaultViewModelProviderFactory get the fragment's factory.
		return ownerDelegate.value.let { owner ->
				if (owner is HasDefaultViewModelProviderFactory) {
					owner.defaultViewModelProviderFactory
				} else {
					fragment.defaultViewModelProviderFactory
				}
			}
	}
}
