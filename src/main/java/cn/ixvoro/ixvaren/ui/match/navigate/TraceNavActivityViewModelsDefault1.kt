/*
 * Supplies the host activity's view model store, looked up again on every call.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TraceNavActivityViewModelsDefault1(
	private val fragment: Fragment,
) : Function0<ViewModelStore> {
	override operator fun invoke() : ViewModelStore {
		// requireActivity throws when the fragment is not attached at the time of the call.
		return fragment.requireActivity().viewModelStore
	}
}
