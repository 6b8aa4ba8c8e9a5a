/*
 * Fetches match-management data over HTTP with EasyHttp and publishes each result into its own
 * LiveData. Screens observe these through read-only `LiveData` properties, while only the success
 * callbacks here write the private `MutableLiveData` backing fields. Each public method fires
 * exactly one request. Those requests cover the paged match list, the shop list, the privacy
 * settings, sign-up details, notice history and new notices, group ids and group-chat buttons. The
 * only shared non-LiveData state is `page`: `getIndexList` resets it and `loadMore` advances it,
 * so `getIndexList` should run before `loadMore`. Most failures are silently dropped.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.rpc.dto.GroupChatEntity
import cn.ixvoro.ixvaren.rpc.dto.GroupChatListEntity
import cn.ixvoro.ixvaren.rpc.dto.MatchManageData
import cn.ixvoro.ixvaren.rpc.dto.MatchManageItem
import cn.ixvoro.ixvaren.rpc.dto.MatchManageNoticeBean
import cn.ixvoro.ixvaren.rpc.dto.MatchManageNoticeSpeBean
import cn.ixvoro.ixvaren.rpc.dto.MatchManageSettingBean
import cn.ixvoro.ixvaren.rpc.dto.MatchNoticeOrderV2Entity
import cn.ixvoro.ixvaren.rpc.dto.MatchShopEntity
import cn.ixvoro.ixvaren.rpc.dto.NoticeItem
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.PersonalApi

import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import okhttp3.Call

/**
 * Every request is built with `lifecycleOwner`, which binds the HTTP call to that owner rather
 * than to this ViewModel's own scope.
 */
class MatchManageViewModel (private val lifecycleOwner: LifecycleOwner):ViewModel() {

    /**
     * Replaced wholesale whenever `getIndexList` succeeds, so it always holds page 1 of the latest
     * query.
     */
    private val _matchManageIndexList  = MutableLiveData<List<MatchManageItem>>()
    val matchManageIndexList : LiveData<List<MatchManageItem>> = _matchManageIndexList

    private val _matchShopList  = MutableLiveData<List<MatchShopEntity>>()
    val matchShopList : LiveData<List<MatchShopEntity>> = _matchShopList

    /**
     * Holds only the items of the most recently loaded extra page, so an observer has to append
     * them to what it already shows.
     */
    private val _matchManageMoreList  = MutableLiveData<List<MatchManageItem>>()
    val matchManageMoreList : LiveData<List<MatchManageItem>> = _matchManageMoreList

    /**
     * Set to true when either `getIndexList` or `loadMore` fails, and never set back to false in
     * this class.
     */
    private val _getListError  = MutableLiveData<Boolean>()
    val getListError : LiveData<Boolean> = _getListError

    private val _matchManageSetting  = MutableLiveData<MatchManageSettingBean>()
    val matchManageSetting : LiveData<MatchManageSettingBean> = _matchManageSetting

    private val _matchManageNoticeSpe  = MutableLiveData<MatchManageNoticeSpeBean>()
    val matchManageNoticeSpe : LiveData<MatchManageNoticeSpeBean> = _matchManageNoticeSpe

    /**
     * Filled by `getMatchNoticeHistoryList` and exposed under the name
     * `matchManageNoticeHistoryList`.
     */
    private val _matchManageNoticeList  = MutableLiveData<List<NoticeItem>>()
    val matchManageNoticeHistoryList : LiveData<List<NoticeItem>> = _matchManageNoticeList

    private val _matchManageNoticeNewList  = MutableLiveData<List<NoticeItem>>()
    val matchManageNoticeNewList : LiveData<List<NoticeItem>> = _matchManageNoticeNewList

    private val _matchGroupId  = MutableLiveData<String>()
    val matchGroupId : LiveData<String> = _matchGroupId

    private val _gameGroupId  = MutableLiveData<String>()
    val gameGroupId : LiveData<String> = _gameGroupId

    private val _packageGroupId  = MutableLiveData<String>()
    val packageGroupId : LiveData<String> = _packageGroupId

    private val _teamGroupId  = MutableLiveData<String>()
    val teamGroupId : LiveData<String> = _teamGroupId

    private val _matchNoticeV2Data  = MutableLiveData<MatchNoticeOrderV2Entity>()
    val matchNoticeV2Data : LiveData<MatchNoticeOrderV2Entity> = _matchNoticeV2Data

    private val _teamGroupListData  = MutableLiveData<List<GroupChatEntity>>()
    val teamGroupListData : LiveData<List<GroupChatEntity>> = _teamGroupListData

    private val _packageGroupListData  = MutableLiveData<List<GroupChatEntity>>()
    val packageGroupListData : LiveData<List<GroupChatEntity>> = _packageGroupListData

    private val _gameGroupData  = MutableLiveData<GroupChatEntity>()
    val gameGroupData : LiveData<GroupChatEntity> = _gameGroupData

    /**
     * Holds rows of at most four buttons each, produced by `getGroupChatBtn`.
     */
    private val _groupChatBtnData  = MutableLiveData<List<List<GroupChatListEntity>>>()
    val groupChatBtnData : LiveData<List<List<GroupChatListEntity>>> = _groupChatBtnData

    private val _cityGroupIdData  = MutableLiveData<String>()
    val cityGroupIdData : LiveData<String> = _cityGroupIdData



    /**
     * Page number of the last list request, shared by `getIndexList` and `loadMore`; it is public,
     * so outside code can change it too.
     */
    var page = 1

    /**
     * Starts a fresh listing: `page` is reset to 1 before the request, and `title` defaults to an
     * empty string. A null response or null `data` publishes nothing.
     */
    fun getIndexList(title:String?="",shopId:Long) {
        page = 1
        EasyHttp.get(lifecycleOwner).api(PersonalApi.getIndexList(page,title,shopId))
            .request(object :OnHttpListener<AppResponse<MatchManageData>>{
                override fun onHttpSuccess(result: AppResponse<MatchManageData>?) {
                    if (result != null) {
                        result.data?.apply {
                            _matchManageIndexList.value = this.list
                        }

                    }
                }

                // Only flags the error; `matchManageIndexList` keeps its previous value.
                override fun onHttpFail(e: Exception?) {
                    _getListError.value = true
                }

            })
    }

    /**
     * Increments `page` before sending, so right after `getIndexList` the first call asks for page
     * 2.
     */
    fun loadMore(title:String?="",shopId:Long) {
        page ++
        EasyHttp.get(lifecycleOwner).api(PersonalApi.getIndexList(page,title, shopId))
            .request(object :OnHttpListener<AppResponse<MatchManageData>>{
                override fun onHttpSuccess(result: AppResponse<MatchManageData>?) {
                    if (result != null) {
                        result.data?.apply {
                            _matchManageMoreList.value = this.list
                        }
                    }
                }

                // Steps `page` back so that a retry asks for the same page again. For example, a
                // failed request for page 3 leaves `page` at 2, and the next `loadMore` asks for 3
                // again; the guard keeps `page` from dropping below 1.
                override fun onHttpFail(e: Exception?) {
                    _getListError.value = true
                    if (page > 1) page--
                }

            })
    }

    /**
     * Sends `item.id` to the server and ignores both outcomes, so no local state or LiveData
     * changes.
     */
    fun setRead(item: MatchManageItem) {
        EasyHttp.post(lifecycleOwner).api(PersonalApi.setRead(item.id)).request(object :OnHttpListener<AppResponse<Any>>{
            override fun onHttpSuccess(result: AppResponse<Any>?) {

            }

            override fun onHttpFail(e: Exception?) {

            }

        })
    }

    /**
     * Publishes `result?.data` directly, so observers can receive null, unlike the list methods,
     * which skip null data.
     */
    fun getMatchManagePrivacy(gameId :String) {
        EasyHttp.get(lifecycleOwner).api(PersonalApi.getMatchManageSetting(gameId)).request(object :OnHttpListener<AppResponse<MatchManageSettingBean>>{
            override fun onHttpSuccess(result: AppResponse<MatchManageSettingBean>?) {
                _matchManageSetting.value = result?.data
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
            }

            override fun onHttpFail(e: Exception?) {
            }

        })
    }

    /**
     * Posts the three status flags for `gameId`. No LiveData is updated afterwards, so the stored
     * values are only seen again through `getMatchManagePrivacy`.
     */
    fun setMatchManagePrivacy(gameId :String,groupChatStatus:Int,broadcastStatus:Int,packageChatStatus:Int) {
        EasyHttp.post(lifecycleOwner).api(PersonalApi.setMatchManageSetting(gameId, groupChatStatus, broadcastStatus, packageChatStatus)).request(object :OnHttpListener<AppResponse<Any>>{
            // Declared with a non-null `result`, unlike the other success callbacks, and the
            // `data` read is discarded.
            override fun onHttpSuccess(result: AppResponse<Any>) {
                result.data
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
            }

            override fun onHttpFail(e: Exception?) {
            }

        })
    }


    /**
     * Like `getMatchManagePrivacy`, a success with null `data` still pushes null to
     * `matchManageNoticeSpe`.
     */
    fun getMatchSignUpData(gameId :String) {
        EasyHttp.get(lifecycleOwner).api(PersonalApi.getMatchSignUpDetail(gameId)).request(object :OnHttpListener<AppResponse<MatchManageNoticeSpeBean>>{
            override fun onHttpSuccess(result: AppResponse<MatchManageNoticeSpeBean>?) {
                _matchManageNoticeSpe.value = result?.data
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
            }

            override fun onHttpFail(e: Exception?) {
            }

        })
    }

    /**
     * Takes `gameId` first and `message_id` second, the reverse of `getMatchNoticeNewList`, and
     * forwards them in that order to `PersonalApi.getMatchNoticeList`.
     */
    fun getMatchNoticeHistoryList(gameId :String,message_id:String) {
        EasyHttp.get(lifecycleOwner).api(PersonalApi.getMatchNoticeList(gameId,message_id)).request(object :OnHttpListener<AppResponse<MatchManageNoticeBean>>{
            override fun onHttpSuccess(result: AppResponse<MatchManageNoticeBean>?) {
                if (result != null) {
                    result.data?.apply {
                        _matchManageNoticeList.value = this.list
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {

            }

        })
    }

    /**
     * Takes `message_id` first and publishes the returned list as is; a null response or null
     * `data` leaves `matchManageNoticeNewList` untouched.
     */
    fun getMatchNoticeNewList(message_id :String,gameId:String) {
        EasyHttp.get(lifecycleOwner).api(PersonalApi.getMatchNoticeNewList(message_id,gameId)).request(object :OnHttpListener<AppResponse<List<NoticeItem>>>{
            override fun onHttpSuccess(result: AppResponse<List<NoticeItem>>?) {
                if (result != null) {
                    result.data?.apply {
                        _matchManageNoticeNewList.value = this
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {

            }

        })
    }

    /**
     * Sends a POST to obtain a group id for `game_id` and publishes the returned string to
     * `matchGroupId`; a null result is skipped.
     */
    fun intoGroup(game_id :String) {
        EasyHttp.post(lifecycleOwner).api(MatchApi.getMatchGroupId(game_id)).request(object :OnHttpListener<AppResponse<String>>{
            override fun onHttpSuccess(result: AppResponse<String>?) {
                if (result != null) {
                    result.data?.apply {
                        _matchGroupId.value = this
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {

            }

        })
    }

    /**
     * Publishes the order data for `game_id` to `matchNoticeV2Data` only when the response and its
     * `data` are both non-null.
     */
    fun getMatchOrder(game_id: String) {
        EasyHttp.get(lifecycleOwner).api(MatchApi.getMatchNoticeOrderV2(game_id)).request(object :OnHttpListener<AppResponse<MatchNoticeOrderV2Entity>> {
            override fun onHttpSuccess(result: AppResponse<MatchNoticeOrderV2Entity>?) {
                if (result != null) {
                    result.data?.apply {
                        _matchNoticeV2Data.value = this
                    }
                }
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
            }

            override fun onHttpFail(e: Exception?) {

            }

        })
    }

    /**
     * `chunked(4)` keeps the server's order and makes only the last row shorter. For example, 10
     * buttons become rows of 4, 4 and 2, and an empty list becomes an empty outer list.
     */
    fun getGroupChatBtn(cid: String?, gameId: String?, sourceType: Int) {
        EasyHttp.get(lifecycleOwner).api(MatchApi.groupChatBtn(cid,gameId,sourceType)).request(object : OnHttpListener<AppResponse<List<GroupChatListEntity>>> {
            override fun onHttpSuccess(result: AppResponse<List<GroupChatListEntity>>?) {
                if (result != null) {
                    result.data?.apply {
                        // Split the buttons into groups of four
                        _groupChatBtnData.value = this.chunked(4)
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
            }

        })
    }

    /**
     * Posts the join request with the given group type and optional sign-up id, then publishes the
     * returned string to `cityGroupIdData`.
     */
    fun joinCityGroup(cid: String?, gameId: String?, sourceType: Int, groupType: String, signupId: String?) {
        EasyHttp.post(lifecycleOwner).api(MatchApi.joinCityGroup(cid,gameId,sourceType,groupType,signupId)).request(object : OnHttpListener<AppResponse<String>> {
            override fun onHttpSuccess(result: AppResponse<String>?) {
                if (result != null) {
                    result.data?.apply {
                        _cityGroupIdData.value = this
                    }
                }
            }

            // The only failure handler that records anything; it prints the exception and updates
            // no LiveData.
            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }

        })
    }


    /**
     * Loads the full shop list without paging and replaces `matchShopList` only when `data` is
     * non-null.
     */
    fun getShopList() {
        EasyHttp.get(lifecycleOwner).api(PersonalApi.getShopList()).request(object : OnHttpListener<AppResponse<List<MatchShopEntity>>>{
            override fun onHttpSuccess(result: AppResponse<List<MatchShopEntity>>?) {
                if (result != null) {
                    result.data?.apply {
                        _matchShopList.value = this
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
            }

        })
    }


}
