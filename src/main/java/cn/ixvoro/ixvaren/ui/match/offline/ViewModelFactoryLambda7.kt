/*
 * Returns the activity's defaultViewModelProviderFactory each time, so view models come from the
 * activity's default factory.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda7(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
