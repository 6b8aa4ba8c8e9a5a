/*
 * Builds RunDataHttpVM through ViewModelProvider so it can receive a LifecycleOwner, and scopes
 * the instance to the given activity.
 */
package cn.ixvoro.ixvaren.ui.match.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RunDataHttpVMFactory (private val lifecycleOwner: LifecycleOwner) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so this factory always returns RunDataHttpVM, whatever class is
        // requested.
        return RunDataHttpVM(lifecycleOwner) as T
    }


    companion object {
        fun getInstance(activity: ComponentActivity): RunDataHttpVM {
            // The activity is both the ViewModel store and the lifecycle owner that the HTTP
            // requests are bound to.
            return ViewModelProvider(activity, RunDataHttpVMFactory(activity as LifecycleOwner))[RunDataHttpVM::class.java]
        }
    }
}
