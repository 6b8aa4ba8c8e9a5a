/*
 * Supplies view model creation extras, preferring the given producer and otherwise using the host
 * activity's defaults.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class TraceNavActivityViewModelsDefault2(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val fragment: Fragment,
) : Function0<CreationExtras> {
	override operator fun invoke() : CreationExtras {
		// A null producer and a producer that returns null both fall back to the activity.
		return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
	}
}
