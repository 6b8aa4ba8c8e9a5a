/*
 * Chooses the ViewModelProvider.Factory, resolving the lazy owner on each call and preferring that
 * owner's default factory.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class TraceNavigateFamilyFragmentDefaultFactory(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // Owners without a default factory fall back to the held fragment's own default factory.
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else thisViewModels.defaultViewModelProviderFactory
    }
}
