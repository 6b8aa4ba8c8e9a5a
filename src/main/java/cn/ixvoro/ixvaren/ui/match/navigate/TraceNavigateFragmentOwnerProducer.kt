/*
 * Returns the fragment it was given, serving as the view-model owner supplier.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment

internal class TraceNavigateFragmentOwnerProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
