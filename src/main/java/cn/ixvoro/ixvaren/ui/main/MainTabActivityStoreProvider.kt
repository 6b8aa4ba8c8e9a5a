/*
 * Wraps the activity's ViewModelStore in a lambda that reads the store each time it is invoked.
 */
package cn.ixvoro.ixvaren.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// 获取 Activity 的 ViewModelStore
internal fun MainTabActivityStoreProvider(activity: ComponentActivity): () -> ViewModelStore {
    return { activity.viewModelStore }
}
