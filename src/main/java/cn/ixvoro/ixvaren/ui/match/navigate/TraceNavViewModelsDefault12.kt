/*
 * Forwards to the given owner producer, calling it again on each invocation without caching.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModelStoreOwner

class TraceNavViewModelsDefault12(
	private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
	override operator fun invoke() : ViewModelStoreOwner {
		return ownerProducer()
	}
}
