package com.dortaza.androidbasic.util

import android.util.Log

/**
 * Log switch for the base module: nothing is written unless debug output is turned on.
 */
object L {

    private var isDebug = false

    @JvmStatic
    fun setDeBug(debug: Boolean) {
        isDebug = debug
    }

    @JvmStatic
    fun isDebug(): Boolean = isDebug

    @JvmStatic
    fun d(tag: String?, msg: String) {
        if (isDebug) Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: String) {
        if (isDebug) Log.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String?, msg: String) {
        if (isDebug) Log.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: String) {
        if (isDebug) Log.e(tag, msg)
    }
}
