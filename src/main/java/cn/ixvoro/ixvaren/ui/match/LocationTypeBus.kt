package cn.ixvoro.ixvaren.ui.match

import com.dortaza.androidbasic.eventbus.LiveDataBus

/**
 * In-process channel carrying the current location type of an offline match. The observer is
 * registered forever, so it keeps receiving until the process ends.
 */
object LocationTypeBus {

    private const val KEY = "LocationTypeBus"

    fun observe(observer: (Int) -> Unit) {
        LiveDataBus.get().with(KEY, Int::class.java).observeForever(observer)
    }
}
