/*
 * Returns the hosting activity's view model store on every call, and throws through
 * requireActivity when the fragment is detached.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Used by [Fragment.activityViewModels]. */
class ActivityStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
