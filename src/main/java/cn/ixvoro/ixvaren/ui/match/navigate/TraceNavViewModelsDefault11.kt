/*
 * Returns the fragment it was built with on every call.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment

class TraceNavViewModelsDefault11(
	private val fragment: Fragment,
) : Function0<Fragment> {
	override operator fun invoke() : Fragment {
		return fragment
	}
}
