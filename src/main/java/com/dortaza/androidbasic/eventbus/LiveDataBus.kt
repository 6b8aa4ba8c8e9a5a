package com.dortaza.androidbasic.eventbus

import androidx.lifecycle.MutableLiveData

/**
 * Messages between pages by key: every caller of [with] with the same key gets the same
 * MutableLiveData, so a value posted by one side reaches the observers of the other.
 */
class LiveDataBus private constructor() {

    private val bus: MutableMap<String, MutableLiveData<Any?>> = HashMap()

    /**
     * The channel for the key, made on first use. The type is only a hint for the caller; the
     * channel carries whatever is posted on it.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        return bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
    }

    fun with(key: String): MutableLiveData<Any?> = with(key, Any::class.java) as MutableLiveData<Any?>

    /**
     * Drops the channel; a later [with] makes a new, empty one.
     */
    @Synchronized
    fun remove(key: String) {
        bus.remove(key)
    }

    companion object {
        private val INSTANCE = LiveDataBus()

        @JvmStatic
        fun get(): LiveDataBus = INSTANCE
    }
}
