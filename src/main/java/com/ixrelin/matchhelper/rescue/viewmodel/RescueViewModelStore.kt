/*
 * Shares one ViewModelStore through a reference count: each getVMStore call adds one and each
 * onDestroy removes one.
 */
package com.ixrelin.matchhelper.rescue.viewmodel

import androidx.lifecycle.ViewModelStore

object RescueViewModelStore {

    private var viewModelStore: ViewModelStore? = null
    private var count = 0

    //获取同一个ViewModelStore的对象
    fun getVMStore(): ViewModelStore {
        if (count < 0) {
            count = 0
        }
        count++
        if (viewModelStore == null) {
            viewModelStore = ViewModelStore()
        }
        return viewModelStore!!
    }

    fun onDestroy() {
        // When two holders have counted in, the first onDestroy leaves 1; the second reaches 0,
        // clears the store and drops it.
        if (--count <= 0) {
            viewModelStore?.clear()
            viewModelStore = null
        }
    }
}
