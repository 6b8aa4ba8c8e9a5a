/*
 * Supplies the host activity's default view model factory each time it is invoked.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TraceNavActivityViewModelsDefault3(
	private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
	override operator fun invoke() : ViewModelProvider.Factory {
		// Throws if the fragment is not attached to an activity.
		return fragment.requireActivity().defaultViewModelProviderFactory
	}
}
