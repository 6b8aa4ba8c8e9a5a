/*
 * Holds the search screen's shared state and issues its network searches. contentLiveData carries
 * the keyword written by the activity; getTabPohoList and getTabMatchList send GET requests
 * through EasyHttp and publish the inner result list to photoLiveData or matchLiveData, which the
 * screens observe.
 */
package cn.ixvoro.ixvaren.ui.main.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.ixvoro.ixvaren.rpc.dto.AllMatchPhoto
import cn.ixvoro.ixvaren.rpc.dto.MatchPhoto
import cn.ixvoro.ixvaren.rpc.dto.TabDataList
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.rpc.request.PhotoApi

import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

class TabViewModel : BaseViewModel() {

    /**
     * Publicly mutable so the activity can write it directly; null and empty strings are passed
     * through unchanged as keywords.
     */
    val contentLiveData = MutableLiveData<String>()   // 搜索内容数据

    private val _photoLiveData = MutableLiveData<List<MatchPhoto>>()
    val photoLiveData: LiveData<List<MatchPhoto>> = _photoLiveData

    private val _matchLiveData = MutableLiveData<List<TabSaiShiItem>>()
    val matchLiveData: LiveData<List<TabSaiShiItem>> = _matchLiveData

    /**
     * Sends page, kw and a fixed 20 to the photo search API; on success it publishes only when
     * both the response and its data are non-null, so a missing body leaves the previous value in
     * place.
     */
    fun getTabPohoList(activity: ComponentActivity, page: Int, kw: String?) {
        EasyHttp.get(activity)
            .api(PhotoApi.getMatchPhotoListSouSuo(page, kw, 20))
            .request(object : OnHttpListener<AppResponse<AllMatchPhoto>> {
                override fun onHttpSuccess(data: AppResponse<AllMatchPhoto>?) {
                    data?.data?.let {
                        _photoLiveData.value = it.data
                    }
                }

                override fun onHttpFail(e: Exception?) {

                }
            })
    }

    /**
     * Same request pattern against the game search API, feeding matchLiveData instead.
     */
    fun getTabMatchList(activity: ComponentActivity, page: Int, kw: String?) {
        EasyHttp.get(activity)
            .api(PhotoApi.getSearchGame(page, kw, 20))
            .request(object : OnHttpListener<AppResponse<TabDataList>> {
                override fun onHttpSuccess(data: AppResponse<TabDataList>?) {
                    data?.data?.let {
                        _matchLiveData.value = it.data
                    }
                }

                override fun onHttpFail(e: Exception?) {

                }
            })
    }

    /**
     * Ignores modelClass and always builds a TabViewModel, so the unchecked cast holds only when
     * TabViewModel is the class requested.
     */
    class TabViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TabViewModel() as T
        }
    }
}
