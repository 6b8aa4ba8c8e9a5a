/*
 * Supplies creation extras for activity-scoped view models. The caller's producer wins when it
 * exists and returns non-null; otherwise the hosting activity's default extras are used.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Used by [Fragment.activityViewModels]. */
class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var result: CreationExtras? = null
        if (extrasProducer != null) {
            val invoked = extrasProducer.invoke()
            if (invoked != null) {
                result = invoked
            }
        }
        // A missing producer and a producer that returns null both fall through to the activity
        // here.
        if (result != null) return result
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
