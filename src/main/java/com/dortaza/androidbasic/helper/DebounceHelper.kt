package com.dortaza.androidbasic.helper

import android.os.Handler
import android.os.Looper

/**
 * 防抖: runs an action on the main thread once calls to [run] have stopped for the given delay.
 * A call made while an earlier action is still waiting replaces it, so of a burst of calls only
 * the last one runs. Because the action always runs on the main thread, callers on other threads
 * (for example JavaScript bridges) may use a fresh helper just to get there.
 */
class DebounceHelper {

    private val handler = Handler(Looper.getMainLooper())

    private var pending: Runnable? = null

    @Synchronized
    fun run(delayMillis: Long = DEFAULT_DELAY, action: () -> Unit) {
        pending?.let { handler.removeCallbacks(it) }
        val runnable = object : Runnable {
            override fun run() {
                synchronized(this@DebounceHelper) {
                    if (pending === this) {
                        pending = null
                    }
                }
                action()
            }
        }
        pending = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    /**
     * Drops the waiting action, if any.
     */
    @Synchronized
    fun cancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }

    companion object {
        const val DEFAULT_DELAY = 300L
    }
}
