/*
 * Holds a Boolean status as LiveData; shanChuBt posts the flag, so callers on any thread update
 * observers on the main thread.
 */
package cn.ixvoro.ixvaren.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PhotoDeleteViewModel : ViewModel() {
    private val _status = MutableLiveData<Boolean>()
    val status: LiveData<Boolean> = _status

    fun shanChuBt(selectStatus: Boolean) {
        _status.postValue(selectStatus)
    }

}
