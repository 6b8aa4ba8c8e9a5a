/*
 * Returns a lambda that builds ViewModel creation extras each time it is called. Because the
 * producer's result is non-null, the fallback applies only when extrasProducer itself is null.
 */
package cn.ixvoro.ixvaren.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// 优先使用 extrasProducer，否则取 Activity 的默认 extras
internal fun MainTabActivityExtrasProvider(
    extrasProducer: (() -> CreationExtras)?,
    activity: ComponentActivity,
): () -> CreationExtras {
    return {
        extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
