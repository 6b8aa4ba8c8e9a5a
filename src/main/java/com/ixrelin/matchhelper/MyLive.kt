/*
 * A process-wide refresh flag; postValue lets any thread set it, and observers get it on the main
 * thread.
 */
package com.ixrelin.matchhelper

import androidx.lifecycle.MutableLiveData

object MyLive {
    private val _isrefresh = MutableLiveData<Boolean>()
    val isRefresh: MutableLiveData<Boolean> = _isrefresh

    fun updateHelpList() {
        _isrefresh.postValue(true)
    }

    fun notUpdateHelpList() {
        _isrefresh.postValue(false)
    }
}
