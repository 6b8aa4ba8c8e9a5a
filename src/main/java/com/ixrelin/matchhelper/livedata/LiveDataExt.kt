/*
 * Lets callers pass a possibly-null observer; a null observer does nothing.
 */
package com.ixrelin.matchhelper.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.removeObserverNullable(observer: Observer<in T>?) {
    observer?.let {
        removeObserver(it)
    }
}
