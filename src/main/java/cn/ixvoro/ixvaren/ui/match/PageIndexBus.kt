package cn.ixvoro.ixvaren.ui.match

import com.dortaza.androidbasic.eventbus.LiveDataBus

/**
 * In-process channel carrying the page to show in the offline match pager. The observer is
 * registered forever, so it keeps receiving until the process ends.
 */
object PageIndexBus {

    private const val KEY = "PageIndexBus"

    fun observe(observer: (Int) -> Unit) {
        LiveDataBus.get().with(KEY, Int::class.java).observeForever(observer)
    }
}
