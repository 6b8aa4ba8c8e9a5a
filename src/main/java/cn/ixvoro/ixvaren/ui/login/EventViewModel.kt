/*
 * Loads the event list in viewModelScope and reports it through LiveData: a successful response
 * with data goes to eventsBeanLiveData, anything else posts a FailedState to uiStateLiveData. The
 * factory lets the fragment build it without arguments.
 */
package cn.ixvoro.ixvaren.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.db.bean.EventsBean
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.PrefectureService
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.ResponseResult
import com.dortaza.net.ui.UIState
import kotlinx.coroutines.launch
import timber.log.Timber

class EventViewModel : BaseViewModel() {
    var eventsBeanLiveData = MutableLiveData<EventsBean>()

    val mService: PrefectureService =
        ApiClient.createRxService(PrefectureService::class.java)

    fun getHttp() {
        viewModelScope.launch {
            // The arguments are fixed, so every call, a refresh included, repeats the same request
            // and the fragment replaces the whole list with its result.
            val result = mExecutor.executeRequest { mService.getLoadMatchList(20, 1,1) }
            if (result is ResponseResult.Success) {
                // On failure or null data a failed UI state is posted instead, so the refresh
                // still finishes.
                result.data?.let { eventsBeanLiveData.postValue(it) }
                    ?: uiStateLiveData.postValue(UIState.FailedState())
            } else {
                Timber.d("当前赛事网络请求获取失败")
                uiStateLiveData.postValue(UIState.FailedState())
            }
        }
    }
    /**
     * Returns a new EventViewModel for whatever class is asked for; the fragment only asks it for
     * EventViewModel.
     */
    class EventViewModelFactory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EventViewModel() as T
        }
    }
}
