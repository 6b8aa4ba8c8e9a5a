/*
 * Returns the same held fragment on every call, usable where an owner producer is expected.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment

internal class TraceNavigateFamilyFragmentOwnerProducer(
    private val thisViewModels: Fragment,
) :
    () -> Fragment {
   override fun invoke(): Fragment {
        return thisViewModels
    }
}
