/*
 * Wraps the activity's default ViewModel factory in a lambda that reads the property on every call
 * instead of capturing it once.
 */
package cn.ixvoro.ixvaren.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// 获取 Activity 的默认 ViewModelProvider.Factory
internal fun MainTabActivityFactoryProvider(activity: ComponentActivity): () -> ViewModelProvider.Factory {
    return { activity.defaultViewModelProviderFactory }
}
