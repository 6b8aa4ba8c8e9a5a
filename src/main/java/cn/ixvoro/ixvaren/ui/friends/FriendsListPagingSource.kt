/*
 * Loads pages of friends for one match item from MatchService for the Paging library. As a side
 * effect, it records the server's total count in a shared LiveData. Each successful page writes
 * its total into slot 0 of the SparseArray for TYPE_ALL_FRIENDS, or slot 1 for any other type,
 * then posts the same array. Paging only moves forward from page 1, and failures become
 * LoadResult.Error.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.MatchService
import cn.ixvoro.ixvaren.rpc.dto.FriendBean
import cn.ixvoro.ixvaren.rpc.dto.FriendListBean
import com.blankj.utilcode.util.ToastUtils
import kotlin.coroutines.cancellation.CancellationException

class FriendsListPagingSource(
    private val service: MatchService,
    private val matchId: Int,
    private val matchItemId: Int,
    private val type: Int,
    private val searchContent: String = "",
    private val countLiveData: MutableLiveData<SparseArray<Int>>
) : PagingSource<Int, FriendBean>() {
    companion object {
        private const val START_PAGE = 1
        const val TYPE_ALL_FRIENDS = 1
        const val TYPE_FOLLOW = 2
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FriendBean> {
        return try {
            // The first load has no key, so it starts at page 1.
            val page = params.key ?: START_PAGE
            val res = service.getMatchFriendList(matchId, matchItemId, type, searchContent, page)
            if (res.isSuccess()) {
                val count = countLiveData.value!!
                val friendListBean = res.data
                if (type == TYPE_ALL_FRIENDS) {
                    count.put(0,friendListBean?.total)
                } else {
                    count.put(1,friendListBean?.total)
                }
                // The same array instance is mutated and re-posted, so observers see both totals
                // together.
                countLiveData.postValue(count)
                LoadResult.Page(
                    data = friendListBean?.data ?: emptyList(),
                    prevKey = null,
                    nextKey = if (friendListBean?.next_page_url == null) {
                        null
                    } else {
                        friendListBean.current_page + 1
                    }
                )
            } else {
                LoadResult.Error(RuntimeException(""))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the paging coroutine can stop; any other exception shows
            // a timeout toast and becomes an error result.
            if (e is CancellationException) throw e
            ToastUtils.showLong(R.string.http_server_out_time)
            LoadResult.Error(RuntimeException("", e))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, FriendBean>): Int? {
        // Returning null makes every refresh start again from START_PAGE.
        return null
    }
}
