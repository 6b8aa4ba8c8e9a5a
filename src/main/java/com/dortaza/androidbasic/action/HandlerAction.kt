package com.dortaza.androidbasic.action

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Handler 意图: posts to the main thread, tagged with this object so that
 * [removeCallbacks] can drop everything this object posted.
 */
interface HandlerAction {

    companion object {
        @JvmField
        val HANDLER: Handler = Handler(Looper.getMainLooper())
    }

    fun post(runnable: Runnable): Boolean {
        return postDelayed(runnable, 0)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
        val delay = if (delayMillis < 0) 0 else delayMillis
        return postAtTime(runnable, SystemClock.uptimeMillis() + delay)
    }

    fun postAtTime(runnable: Runnable, uptimeMillis: Long): Boolean {
        return HANDLER.postAtTime(runnable, this, uptimeMillis)
    }

    fun removeCallbacks(runnable: Runnable) {
        HANDLER.removeCallbacks(runnable)
    }

    /**
     * Removes every runnable this object posted and has not run yet.
     */
    fun removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this)
    }
}
