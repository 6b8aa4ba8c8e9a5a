/*
 * Holds the chat-friends screen's server calls and exposes each result through its own read-only
 * LiveData. Most actions launch a coroutine in viewModelScope, pass a FriendService call to the
 * inherited mExecutor, and on a ResponseResult.Success with non-null data post either that data or
 * the target user id to the matching private MutableLiveData; many of them show a toast on
 * ResponseResult.Failed. The runner list, hot game list and group join go through EasyHttp
 * instead, bound to a LifecycleOwner the caller supplies. The calls share no state beyond these
 * LiveData fields, so they can be made in any order, and a later post replaces the value observers
 * last saw.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.request.PersonalApi
import cn.ixvoro.ixvaren.rpc.request.SocialMainTabApi
import cn.ixvoro.ixvaren.ui.chatFriends.bean.BlockBean
import cn.ixvoro.ixvaren.ui.chatFriends.bean.ChatFollowListBean
import cn.ixvoro.ixvaren.ui.chatFriends.bean.ChatFriendListBean
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FollowResult
import cn.ixvoro.ixvaren.ui.chatFriends.bean.HotIpGameItemBean
import cn.ixvoro.ixvaren.ui.chatFriends.bean.NotesResultBean
import cn.ixvoro.ixvaren.ui.chatFriends.bean.RunnerBean

import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.AppResponse
import com.dortaza.net.ResponseResult
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener

import kotlinx.coroutines.launch

import org.json.JSONObject

import priv.songxusheng.easystorer.EasyStorer

/**
 * Each result is a pair of fields: a private MutableLiveData written only inside this class, and a
 * public LiveData view of the same object for screens to observe.
 */
class ChatFriendViewModel : BaseViewModel() {

    /**
     * Builds a new ChatFriendViewModel whatever modelClass is requested; the cast to T is
     * unchecked.
     */
    class ChatFriendViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatFriendViewModel() as T
        }
    }

    /**
     * Built once per ViewModel by ApiClient and internal, so other code in the module can reach
     * it; every coroutine-based method below hands one of its calls to mExecutor.
     */
    internal val mService: FriendService = ApiClient.createService(FriendService::class.java)

    private val _friendsList = MutableLiveData<ChatFriendListBean>()
    val friendsList: LiveData<ChatFriendListBean> = _friendsList

    private val _followsList = MutableLiveData<ChatFollowListBean>()
    val followsList: LiveData<ChatFollowListBean> = _followsList

    private val _fansList = MutableLiveData<ChatFollowListBean>()
    val fansList: LiveData<ChatFollowListBean> = _fansList

    /**
     * The Long result fields carry the toUserId of the action that succeeded, and they are posted
     * only when the server answered true.
     */
    private val _delFollowResult = MutableLiveData<Long>()
    val delFollowResult: LiveData<Long> = _delFollowResult

    /**
     * The FollowResult fields carry the server's object with toUserId written onto it here, so the
     * observer knows which user the answer belongs to.
     */
    private val _delFollowRunnerResult = MutableLiveData<FollowResult>()
    val delFollowRunnerResult: LiveData<FollowResult> = _delFollowRunnerResult

    private val _addFollowResult = MutableLiveData<Long>()
    val addFollowResult: LiveData<Long> = _addFollowResult

    private val _addFollowRunnerResult = MutableLiveData<FollowResult>()
    val addFollowRunnerResult: LiveData<FollowResult> = _addFollowRunnerResult

    private val _addBlockResult = MutableLiveData<Long>()
    val addBlockResult: LiveData<Long> = _addBlockResult

    private val _delBlockResult = MutableLiveData<Long>()
    val delBlockResult: LiveData<Long> = _delBlockResult

    private val _delBlockRunnerResult = MutableLiveData<FollowResult>()
    val delBlockRunnerResult: LiveData<FollowResult> = _delBlockRunnerResult

    private val _queryIsBlock = MutableLiveData<BlockBean>()
    val queryIsBlock: LiveData<BlockBean> = _queryIsBlock

    private val _reportResult = MutableLiveData<Boolean>()
    val reportResult: LiveData<Boolean> = _reportResult

    private val _setNotesResult = MutableLiveData<NotesResultBean>()
    val setNotesResult: LiveData<NotesResultBean> = _setNotesResult

    /**
     * Posts the page to friendsList only on success with non-null data; a failure or null data
     * leaves the previous value in place with no message.
     */
    fun getFriendsList(page: Int, page_size: Int, keyword: String?) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.getFriendList(keyword, page, page_size) })) {
                is ResponseResult.Success -> r.data?.let { data -> _friendsList.postValue(data) }
                else -> {}
            }
        }
    }

    /**
     * Calls the same getFollowOrFansList endpoint as getFansList, so only type decides which list
     * the server returns; this method differs solely in posting to followsList. Passing the fans
     * type here would therefore put fans data into followsList.
     */
    fun getFollowList(type: String, page: Int, page_size: Int, keyword: String?) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.getFollowOrFansList(type, keyword, page, page_size) })) {
                is ResponseResult.Success -> r.data?.let { data -> _followsList.postValue(data) }
                else -> {}
            }
        }
    }

    fun getFansList(type: String, page: Int, page_size: Int, keyword: String?) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.getFollowOrFansList(type, keyword, page, page_size) })) {
                is ResponseResult.Success -> r.data?.let { data -> _fansList.postValue(data) }
                else -> {}
            }
        }
    }

    /**
     * Posts only when the server returns true, pairing the caller's toUserId and notes (null
     * included): a successful setNotes(42, "x") posts toUserId 42 and notes "x". A false result
     * posts and shows nothing; a Failed result toasts the raw errorInfo.
     */
    fun setNotes(toUserId: Long, notes: String?) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.setNotes(toUserId, notes) })) {
                is ResponseResult.Success -> r.data?.let { data ->
                    if(data) {
                        val tmpId = toUserId
                        val tmpNotes = notes
                        _setNotesResult.postValue(NotesResultBean().also { it.toUserId = tmpId; it.notes = tmpNotes })
                    }
                }
                is ResponseResult.Failed -> { ToastUtils.showShort(r.exception.errorInfo) }
                else -> {}
            }
        }
    }

    /**
     * A true result posts toUserId to delFollowResult; false or null data does nothing, and a
     * failure toasts errorInfo after a fixed prefix.
     */
    fun delFollow(toUserId: Long) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.delFollow(toUserId) })) {
                is ResponseResult.Success -> r.data?.let { data ->
                    if(data) {
                        val tmpId = toUserId
                        _delFollowResult.postValue(tmpId)
                    }
                }
                is ResponseResult.Failed -> { ToastUtils.showShort("操作失败：${r.exception.errorInfo}") }
                else -> {}
            }
        }
    }

    /**
     * Unlike delFollow, the service returns a FollowResult, which is posted whenever it is
     * non-null, whatever its contents.
     */
    fun delFollowRunner(toUserId: Long) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.delFollowRunner(toUserId) })) {
                is ResponseResult.Success -> r.data?.let { b ->
                    val tmpId = toUserId
                    // apply writes the id into the object the service returned and run then posts
                    // that same object, so the observer sees the server's fields plus this id.
                    b.apply { this.toUserId = tmpId }.run { _delFollowRunnerResult.postValue(this) }
                }
                is ResponseResult.Failed -> { ToastUtils.showShort("操作失败：${r.exception.errorInfo}") }
                else -> {}
            }
        }
    }

    /**
     * Same flow as delFollow, but it feeds addFollowResult.
     */
    fun addFollow(toUserId: Long) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.addFollow(toUserId) })) {
                is ResponseResult.Success -> r.data?.let { data ->
                    if(data) {
                        val tmpId = toUserId
                        _addFollowResult.postValue(tmpId)
                    }
                }
                is ResponseResult.Failed -> { ToastUtils.showShort("操作失败：${r.exception.errorInfo}") }
                else -> {}
            }
        }
    }

    /**
     * Same flow as delFollowRunner, but the result goes to addFollowRunnerResult.
     */
    fun followRunner(toUserId: Long) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.followRunner(toUserId) })) {
                is ResponseResult.Success -> r.data?.let { b ->
                    val tmpId = toUserId
                    b.apply { this.toUserId = tmpId }.run { _addFollowRunnerResult.postValue(this) }
                }
                is ResponseResult.Failed -> { ToastUtils.showShort("操作失败：${r.exception.errorInfo}") }
                else -> {}
            }
        }
    }

    /**
     * Same flow as addFollow, except that the failure toast shows errorInfo with no prefix.
     */
    fun addBlock(toUserId: Long) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.addBlock(toUserId) })) {
                is ResponseResult.Success -> r.data?.let { data ->
                    if(data) {
                        val tmpId = toUserId
                        _addBlockResult.postValue(tmpId)
                    }
                }
                is ResponseResult.Failed -> { ToastUtils.showShort(r.exception.errorInfo) }
                else -> {}
            }
        }
    }

    /**
     * Same flow as addBlock, posting to delBlockResult.
     */
    fun delBlock(toUserId: Long) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.delBlock(toUserId) })) {
                is ResponseResult.Success -> r.data?.let { data ->
                    if(data) {
                        val tmpId = toUserId
                        _delBlockResult.postValue(tmpId)
                    }
                }
                is ResponseResult.Failed -> { ToastUtils.showShort(r.exception.errorInfo) }
                else -> {}
            }
        }
    }

    /**
     * Posts any non-null FollowResult with toUserId written in; failures toast errorInfo with no
     * prefix.
     */
    fun delBlockRunner(toUserId: Long) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.delBlockRunner(toUserId) })) {
                is ResponseResult.Success -> r.data?.let { b ->
                    val tmpId = toUserId
                    b.apply { this.toUserId = tmpId }.run { _delBlockRunnerResult.postValue(this) }
                }
                is ResponseResult.Failed -> { ToastUtils.showShort(r.exception.errorInfo) }
                else -> {}
            }
        }
    }

    /**
     * content and type default to null, so report(id) sends the id plus two nulls. The Boolean is
     * posted as it arrives, so observers receive false as well as true, and the failure toast adds
     * errorCode after a comma.
     */
    fun report(toUserId: Long, content: String? = null, type: String? = null) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.report(toUserId, content, type) })) {
                is ResponseResult.Success -> r.data?.let { data -> _reportResult.postValue(data) }
                is ResponseResult.Failed -> { ToastUtils.showShort("操作失败：${r.exception.errorInfo},${r.exception.errorCode}") }
                else -> {}
            }
        }
    }

    /**
     * type is not sent to the server. It is only written onto the returned BlockBean along with
     * toUserId, so the observer can tell which check an answer belongs to. Failures post nothing
     * and show no toast.
     */
    fun queryIsBlock(toUserId: Long, type: Int) {
        viewModelScope.launch {
            when(val r = mExecutor.executeRequest({ mService.queryIsBlock(toUserId) })) {
                is ResponseResult.Success -> r.data?.let { b ->
                    val tmpId = toUserId
                    val tmpType = type
                    // Both fields are set on the service's own object before it is posted.
                    b.apply { this.toUserId = tmpId; this.type = tmpType }.run { _queryIsBlock.postValue(this) }
                }
                else -> {}
            }
        }
    }

    /**
     * Filled by getRunnerList instead of the coroutine path used above.
     */
    private val _runnerList = MutableLiveData<List<RunnerBean>>()
    val runnerList: LiveData<List<RunnerBean>> = _runnerList

    /**
     * The request is tied to lifecycleOwner through EasyHttp rather than to viewModelScope. Any
     * non-null data list is posted, empty lists included, while a null response or null data posts
     * nothing.
     */
    fun getRunnerList(lifecycleOwner: LifecycleOwner, page: Int, keyword: String?) {
        EasyHttp.get(lifecycleOwner)
            .api(PersonalApi.getRunnerList(page, keyword))
            .request(object : OnHttpListener<AppResponse<List<RunnerBean>>> {
                override fun onHttpSuccess(response: AppResponse<List<RunnerBean>>?) {
                    response?.data?.let { _runnerList.postValue(it) }
                }

                // The failure is dropped, so runnerList keeps its previous value and the user sees
                // nothing.
                override fun onHttpFail(e: Exception?) {
                }

            })
    }

    private val _hotIpGameList = MutableLiveData<List<HotIpGameItemBean>>()
    val hotIpGameList: LiveData<List<HotIpGameItemBean>> = _hotIpGameList

    /**
     * Follows the getRunnerList pattern with only a page argument; a null response or null data
     * and any failure all leave hotIpGameList unchanged.
     */
    fun getHotIpGameList(lifecycleOwner: LifecycleOwner, page: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(PersonalApi.getHotIpGameList(page))
            .request(object : OnHttpListener<AppResponse<List<HotIpGameItemBean>>> {
                override fun onHttpSuccess(response: AppResponse<List<HotIpGameItemBean>>?) {
                    response?.data?.let { _hotIpGameList.postValue(it) }
                }

                override fun onHttpFail(e: Exception?) {
                }

            })
    }

    /**
     * Receives true or false after every completed joinGroup request, whether it succeeded or
     * failed.
     */
    private val _joinGroupResult = MutableLiveData<Boolean>()
    val joinGroupResult: LiveData<Boolean> = _joinGroupResult

    /**
     * userIds defaults to null but imGroupId has no default, so callers must pass it, even as
     * null; null values go into the map as they are.
     */
    fun joinGroup(lifecycleOwner: LifecycleOwner, type: Int, userIds: ArrayList<String>? = null, imGroupId: String?) {
        // Global EasyHttp params plus the group request fields, sent as JSON
        val mapParamsOK: MutableMap<String?, Any?> = HashMap()
        // These are copied key by key into the fresh map, so the request-specific keys below are
        // added without writing into EasyConfig's params.
        val params: Map<String?, Any> = EasyConfig.getInstance().params
        for (key in params.keys) {
            mapParamsOK[key] = params[key]
        }
        // The token is read from EasyStorer at call time, falling back to an empty string when
        // none is stored; it and the keys after it overwrite any global param with the same name.
        mapParamsOK["api_token"] = EasyStorer.get("apiToken", "")
        mapParamsOK["type"] = type
        mapParamsOK["user_ids"] = userIds
        mapParamsOK["im_group_id"] = imGroupId
        val body = JsonBody(mapParamsOK)
        EasyHttp.post(lifecycleOwner).api(SocialMainTabApi.joinGroup()).body(body)
            .request(object : OnHttpListener<AppResponse<JSONObject>> {
                override fun onHttpSuccess(response: AppResponse<JSONObject>?) {
                    // data goes through toString into a new JSONObject. A null response or null
                    // data becomes "{}", whose optBoolean("success") is false, and a missing
                    // success field also yields false.
                    val json = JSONObject(response?.data?.toString() ?: "{}")
                    _joinGroupResult.postValue(json.optBoolean("success"))
                }

                // Failures post false as well, so observers cannot tell a failed request from a
                // join the server refused.
                override fun onHttpFail(e: Exception?) {
                    _joinGroupResult.postValue(false)
                }

            })
    }
}
