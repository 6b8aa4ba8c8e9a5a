/*
 * Gives back the activity's viewModelStore, so view models obtained with it belong to that
 * activity.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda5(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
