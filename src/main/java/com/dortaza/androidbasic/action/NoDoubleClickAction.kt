package com.dortaza.androidbasic.action

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击意图: a click is passed on to [onNoDoubleClick] only when at least
 * [MIN_CLICK_DELAY_TIME] ms have passed since the last click that was passed on.
 */
interface NoDoubleClickAction : ClickAction {

    companion object {
        /** Same interval as the default of SingleClick. */
        const val MIN_CLICK_DELAY_TIME = 1000L
    }

    /**
     * Time (SystemClock.elapsedRealtime) of the last click that was passed on; 0 before the first.
     */
    var clickTime: Long

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // The first click always goes through; later ones only after the interval.
        if (clickTime != 0L && now - clickTime < MIN_CLICK_DELAY_TIME) {
            return
        }
        clickTime = now
        onNoDoubleClick(v)
    }

    fun onNoDoubleClick(v: View) {
    }
}
