/*
 * Clears Glide's memory cache on the calling thread, then, on an IO coroutine in the given scope,
 * clears the app cache and Glide's disk cache. It finally runs the optional callback on the main
 * thread.
 */
package com.dortaza.androidbasic.util

import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.manager.CacheDataManager
import com.hjq.base.http.glide.GlideApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CacheFileUtil {

    fun clearAll(scope: CoroutineScope, callback: (() -> Unit)? = null) {
        val application = Utils.getApp()
        // Glide requires memory clearing on the main thread and disk clearing off it, hence this
        // split.
        GlideApp.get(application).clearMemory()
        scope.launch(context = Dispatchers.IO) {
            CacheDataManager.clearAllCache(application!!)
            GlideApp.get(application).clearDiskCache()
            callback?.let { c ->
                withContext(Dispatchers.Main) {
                    c.invoke()
                }
            }
        }
    }
}
