/*
 * Backs a friend-matching screen for one game and game item, exposing two cached paged lists
 * (friends and follows), a shared count holder, a search term and follow or unfollow results. Both
 * pagers pass the same SparseArray holder to their paging sources. The search term is read only
 * when a pager creates a new source. Follow changes and lookups go through mExecutor, and failures
 * go to mResponseResultHandler, which posts them to one shared failure LiveData.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.util.SparseArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.MatchService
import cn.ixvoro.ixvaren.rpc.dto.FriendBean
import cn.ixvoro.ixvaren.rpc.dto.FriendListBean

import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.ResponseResult
import com.dortaza.net.ui.UIState

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class MatchFriendsViewModel(private val gameId: Int, private val gameItemId: Int) :
    BaseViewModel() {

    private var mCurrentPageIndex = 0

    private val mService =
        ApiClient.createService(MatchService::class.java)

    /**
     * One SparseArray instance shared by both paging sources; switchPage re-assigns this same
     * instance to notify observers.
     */
    private val _countLiveData =
        MutableLiveData<SparseArray<Int>>(SparseArray(2))
    val countLiveData: LiveData<SparseArray<Int>> = _countLiveData


    private val _searchString = MutableLiveData<String>()
    val searchString: LiveData<String> = _searchString

    private val _followStatChange = MutableLiveData<FriendBean>()
    val followStatChange: LiveData<FriendBean> = _followStatChange

    // List type 1: friends
    val flowFriendList: Flow<PagingData<FriendBean>> =
        Pager(config = PagingConfig(pageSize = 20)) {
            // This factory runs each time the pager needs a new source, so a term set by
            // performSearch applies only to sources created after that.
            FriendsListPagingSource(
                mService, gameId, gameItemId, FriendsListPagingSource.TYPE_ALL_FRIENDS,
                _searchString.value ?: "", _countLiveData
            )
        }.flow
            .cachedIn(viewModelScope)

    // List type 2: follows
    val flowFollowList: Flow<PagingData<FriendBean>> =
        Pager(config = PagingConfig(pageSize = 20)) {
            FriendsListPagingSource(
                mService, gameId, gameItemId, FriendsListPagingSource.TYPE_FOLLOW,
                _searchString.value ?: "", _countLiveData
            )
        }.flow
            .cachedIn(viewModelScope)

    private val _followFailedResultLiveData = MutableLiveData<UIState>()
    val followFailedResultLiveData: LiveData<UIState> = _followFailedResultLiveData

    /**
     * The flag is the state before the tap: true sends OPERATION_TYPE_UN_FOLLOW (2), false sends
     * OPERATION_TYPE_FOLLOW (1). On success the same bean is posted so observers can update that
     * row.
     */
    fun switchFollowState(friendBean: FriendBean, isCurrentChecked :Boolean) {

        val updateCheckedState =
            if (isCurrentChecked) OPERATION_TYPE_UN_FOLLOW else OPERATION_TYPE_FOLLOW

        viewModelScope.launch {
            val follows = mExecutor.executeRequest {
                mService.updateFollowState(gameItemId, friendBean.id, updateCheckedState)
            }
            if (follows is ResponseResult.Success){
                _followStatChange.postValue(friendBean)
            }else{
                mResponseResultHandler.handle(_followFailedResultLiveData, follows, true)
            }
        }

    }


    /**
     * Requests page 1 of follows with an empty search term and returns the inner list, or null
     * after passing the failure to the handler with false.
     */
    suspend fun getFollows(): List<FriendBean>? {
        val next = mExecutor.executeRequest {
            mService.getMatchFriendList(
                gameId, gameItemId, FriendsListPagingSource.TYPE_FOLLOW,
                "", 1
            )
        }
        return if (next is ResponseResult.Success) {
            next.data?.data
        } else {
            mResponseResultHandler.handle(_followFailedResultLiveData, next, false)
            null
        }

    }

    /**
     * Sets the value synchronously, so it must be called on the main thread.
     */
    fun performSearch(searchContent: String) {
        _searchString.value = searchContent
    }

    fun switchPage(index: Int) {

        mCurrentPageIndex = index

        // Re-post the same value so observers refresh the counts
        _countLiveData.value = _countLiveData.value

    }

    companion object {
        const val OPERATION_TYPE_FOLLOW = 1
        const val OPERATION_TYPE_UN_FOLLOW = 2
    }
}
