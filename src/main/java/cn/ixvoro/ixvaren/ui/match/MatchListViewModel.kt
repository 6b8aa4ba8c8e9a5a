/*
 * Pages through the match list. A page-number LiveData drives the loading: each change to it
 * starts a request, and the result is published as PageData. The view moves forward with
 * updateNextPage and goes back to the start with resetPage. The mediator only observes its source
 * while matchListLiveData has an active observer, so loads run only then.
 */
package cn.ixvoro.ixvaren.ui.match

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.MatchService
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import com.dortaza.androidbasic.base.BaseViewModel
import kotlinx.coroutines.launch

class MatchListViewModel : BaseViewModel() {

    private val matchService = ApiClient.createService(MatchService::class.java)
    private val _currentPageLiveData: MutableLiveData<Int> =
        MutableLiveData(DEFAULT_START_PAGE) // 观察页数变化
    private val _matchListLiveData = MediatorLiveData<PageData>() // 赛事数据
    val matchListLiveData =
        _matchListLiveData as LiveData<PageData> // 公开不可修改:赛事数据

    companion object {
        private const val DEFAULT_START_PAGE = 1  // 默认起始页
        private const val PAGE_COUNT = 5 // 分页：每页 (数据量)
    }

    class PageData(val data: List<MatchBean>, val refresh: Boolean, val hasMore: Boolean)

    init {
        /**
         * The page starts at 1, so the first active observer of matchListLiveData triggers a load
         * of page one; after that, each page change triggers another load.
         */
        _matchListLiveData.addSource(_currentPageLiveData) {
            loadMatchList()
        }
    }

    /**
     * 页数更新：获取下页数据，用于进行下一次赛事加载
     */
    fun updateNextPage() {
        // 页数进行：一次递增
        _currentPageLiveData.value = (_currentPageLiveData.value ?: 1) + 1;
    }

    /**
     * 重置页数
     */
    fun resetPage() {
        // 重置最小页数
        _currentPageLiveData.value = DEFAULT_START_PAGE
    }

    /**
     * 加载赛事列表
     */
    private fun loadMatchList() {
        viewModelScope.launch {
            rpcExecute({
                matchService.getMatchList(page = _currentPageLiveData.value)
            }, uiStateLiveData, mResponseResultHandler) {
                // A null response gives an empty page, so hasMore becomes false.
                val data = it?.data ?: emptyList()

                // hasMore treats a full page as a sign that more may follow: 5 items gives true
                // and 4 gives false.
                _matchListLiveData.postValue(
                    PageData(
                        data,
                        _currentPageLiveData.value?.let {
                            // refresh is true on page 1 and also when the page is null, because
                            // null != false. For example, page 3 gives false, so the view appends
                            // the items.
                            it == DEFAULT_START_PAGE
                        } != false,
                        data.size >= PAGE_COUNT
                    )
                )
            }
        }
    }
}
