/*
 * Sends tagged debug, info, warn and error logs, with or without a throwable, through Timber,
 * which writes nothing until a tree is added via plant. If a Timber call throws, the exception is
 * written with android.util.Log at error level and the original message is then written straight
 * to Log at its own level, so it still reaches logcat.
 */
package com.dortaza.logger

import android.util.Log
import timber.log.Timber

/**
 * Timber 的管理工具
 */
object Logger : ILogger {

    fun plant(tree: Timber.Tree) {
        Timber.plant(tree)
    }

    override fun d(tag: String, message: String) {
        try {
            // Timber.tag sets a one-shot tag that the next log call on the same thread consumes,
            // so the two calls must stay adjacent.
            Timber.tag(tag)
            Timber.d(message)
        } catch (e: Exception) {
            // The exception's message may be null, so an empty string is logged in its place.
            Log.e(tag, e.message ?: "", e)
            Log.d(tag, message)
        }
    }

    override fun d(tag: String, message: String, t: Throwable) {
        try {
            Timber.tag(tag)
            Timber.d(t, message)
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "", e)
            Log.d(tag, message, t)
        }
    }

    /**
     * The message may be null here; Timber receives it as is, while the fallback writes nothing
     * unless it is non-null.
     */
    override fun i(tag: String, message: String?) {
        try {
            Timber.tag(tag)
            Timber.i(message)
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "", e)
            if (message != null)
                Log.i(tag, message)
        }
    }

    override fun i(tag: String, message: String, t: Throwable) {
        try {
            Timber.tag(tag)
            Timber.i(t, message)
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "", e)
            Log.i(tag, message, t)
        }
    }

    override fun w(tag: String, message: String) {
        try {
            Timber.tag(tag)
            Timber.w(message)
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "", e)
            Log.w(tag, message)
        }
    }

    override fun w(tag: String, message: String, t: Throwable) {
        try {
            Timber.tag(tag)
            Timber.w(t, message)
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "", e)
            Log.w(tag, message, t)
        }
    }

    override fun e(tag: String, message: String) {
        try {
            Timber.tag(tag)
            Timber.e(message)
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "", e)
            Log.e(tag, message)
        }
    }

    override fun e(tag: String, message: String, t: Throwable) {
        try {
            Timber.tag(tag)
            Timber.e(t, message)
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "", e)
            Log.e(tag, message, t)
        }
    }
}
