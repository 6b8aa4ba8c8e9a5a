/*
 * Returns the view model store of the lazily resolved owner, resolving the owner on first use.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class TraceNavViewModelsDefault3(
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
	override operator fun invoke() : ViewModelStore {
		// Later calls reuse the owner already held by the lazy.
		return ownerDelegate.value.viewModelStore
	}
}
