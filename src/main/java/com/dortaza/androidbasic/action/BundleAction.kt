package com.dortaza.androidbasic.action

import android.os.Bundle

/**
 * 参数意图: reads the extras the page was started with.
 */
interface BundleAction {

    fun getBundle(): Bundle?

    fun getInt(name: String): Int = getInt(name, 0)

    /**
     * The default is returned when there are no extras or the key is missing.
     */
    fun getInt(name: String, defaultValue: Int): Int = getBundle()?.getInt(name, defaultValue) ?: defaultValue

    fun getLong(name: String): Long = getLong(name, 0L)

    fun getLong(name: String, defaultValue: Long): Long = getBundle()?.getLong(name, defaultValue) ?: defaultValue

    fun getBoolean(name: String): Boolean = getBoolean(name, false)

    fun getBoolean(name: String, defaultValue: Boolean): Boolean =
        getBundle()?.getBoolean(name, defaultValue) ?: defaultValue

    fun getString(name: String): String? = getBundle()?.getString(name)
}
