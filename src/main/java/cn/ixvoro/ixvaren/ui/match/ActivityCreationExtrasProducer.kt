/*
 * Supplies ViewModel creation extras for an activity, using the caller's producer when one is
 * given and otherwise the activity's default extras.
 */
package cn.ixvoro.ixvaren.ui.match

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
