/*
 * Holds shared UI state for choosing a custom running target: the selected tab, the chosen custom
 * value and a clear signal. Each is writable only through this ViewModel's methods and is exposed
 * read-only as LiveData. Every setter assigns value directly, so callers must be on the main
 * thread.
 */
package cn.ixvoro.ixvaren.ui.main.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.ixvoro.ixvaren.db.bean.CustomValueEntity

import com.dortaza.androidbasic.base.BaseViewModel

class RunCustomTargetViewModel : BaseViewModel() {

    private val _tabLiveData = MutableLiveData<Int>()
    val tabLiveData: LiveData<Int> = _tabLiveData

    private val _clearLiveData = MutableLiveData<Boolean>()
    val clearLiveData: LiveData<Boolean> = _clearLiveData

    private val _customDataLiveData = MutableLiveData<CustomValueEntity>()
    val customData: LiveData<CustomValueEntity> = _customDataLiveData

    fun selectItem(tabItem: Int) {
        _tabLiveData.value = tabItem
    }

    fun selectCustomItem(data: CustomValueEntity) {
        _customDataLiveData.value = data
    }

    fun clearData() {
        // The value is always true, so observers react to each emission, not to a change of value,
        // and a newly attached observer still receives the last true.
        _clearLiveData.value = true
    }

    /**
     * The factory ignores modelClass and always builds RunCustomTargetViewModel, so it should be
     * requested only for that class.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RunCustomTargetViewModel() as T
        }
    }


}
