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
import kotlinx.coroutines.launch
import timber.log.Timber

class EventViewModel : BaseViewModel() {
    var eventsBeanLiveData = MutableLiveData<EventsBean>()

    val mService: PrefectureService =
        ApiClient.createRxService(PrefectureService::class.java)

    fun getHttp() {
        viewModelScope.launch {
            // The arguments are fixed, so a refresh repeats the same request rather than moving on
            // to another page.
            val result = mExecutor.executeRequest { mService.getLoadMatchList(20, 1,1) }
            if (result is ResponseResult.Success) {
                // On failure or null data nothing is posted, so the observer, and with it
                // finishRefresh, does not run.
                result.data?.let { eventsBeanLiveData.postValue(it) }
            } else {
                Timber.d("当前赛事网络请求获取失败")
            }
        }
    }
    /**
     * The factory ignores modelClass and always casts an EventViewModel to T.
     */
    class EventViewModelFactory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EventViewModel() as T
        }
    }
}
