/*
 * Returns the hosting activity's default view model factory, looked up on every call;
 * requireActivity throws if the fragment is detached.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Used by [Fragment.activityViewModels]. */
class ActivityFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
