/*
 * Gives view model creation its CreationExtras, taken from the optional producer when present and
 * otherwise from the activity's defaults.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda9(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val function = extrasProducer
        return if (function != null) {
            // When the producer returns null, the activity's defaultViewModelCreationExtras are
            // returned instead.
            function.invoke() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
