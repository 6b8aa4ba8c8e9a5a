/*
 * Supplies CreationExtras as a callable, choosing the first available of a caller-given producer,
 * the owner's default extras, or an empty set.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * 提供CreationExtras的类
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * 调用该函数时，返回CreationExtras对象
     */
    override fun invoke(): CreationExtras {
        // The owner's lazy value is read only when no producer is given.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
