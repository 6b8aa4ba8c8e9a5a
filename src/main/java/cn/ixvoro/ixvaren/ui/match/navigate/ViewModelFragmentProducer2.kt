/*
 * Hands back the fragment it was built with on every call, unchanged.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment

/** Lambda de [Fragment.viewModels]. */
class ViewModelFragmentProducer2(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
