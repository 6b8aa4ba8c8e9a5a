package com.dortaza.androidbasic.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A null observer is ignored, so callers can pass one that was never created.
 */
fun <T> LiveData<T>.removeObserverNullable(observer: Observer<in T>?) {
    observer?.let {
        removeObserver(it)
    }
}

/**
 * Same as the extension, for calls that pass the LiveData as an argument; either may be null.
 */
@JvmName("removeObserverNullableOf")
fun <T> removeObserverNullable(liveData: LiveData<T>?, observer: Observer<in T>?) {
    if (liveData != null && observer != null) {
        liveData.removeObserver(observer)
    }
}
