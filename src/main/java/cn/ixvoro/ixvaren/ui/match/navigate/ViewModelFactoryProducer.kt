/*
 * Chooses a view model factory: the lazily resolved owner's default factory when the owner offers
 * one, otherwise the fragment's own default factory.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        var result: ViewModelProvider.Factory? = null
        // Reading value resolves the owner on the first call, and Lazy hands back that same owner
        // afterwards.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val fromOwner = owner.defaultViewModelProviderFactory
            if (fromOwner != null) {
                result = fromOwner
            }
        }
        if (result != null) return result
        // This is reached when the owner is not a HasDefaultViewModelProviderFactory, or when its
        // factory is null.
        return fragment.defaultViewModelProviderFactory
    }
}
