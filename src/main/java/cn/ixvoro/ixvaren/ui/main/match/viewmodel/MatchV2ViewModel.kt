/*
 * Fetches match-related data over HTTP and publishes each result into its own LiveData for screens
 * to observe. Each public method starts one EasyHttp request bound to the caller's LifecycleOwner,
 * unwraps the AppResponse envelope in the success callback and writes the payload into a private
 * MutableLiveData, exposed only through a read-only LiveData twin. The methods share no state with
 * each other and need no call order; a new call for the same data overwrites the previous value.
 * Failures mostly leave the last value in place, so observers get no error signal except where
 * noted.
 */
package cn.ixvoro.ixvaren.ui.main.match.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.ixvoro.ixvaren.rpc.dto.CustomerServiceReplyEntity
import cn.ixvoro.ixvaren.rpc.dto.HotGameEntity
import cn.ixvoro.ixvaren.rpc.dto.IdTypeEntity
import cn.ixvoro.ixvaren.rpc.dto.MatchV2SelectEntity
import cn.ixvoro.ixvaren.rpc.dto.MyMatchV2Entity
import cn.ixvoro.ixvaren.rpc.dto.NewInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.OffLineMatchV2Entity
import cn.ixvoro.ixvaren.rpc.dto.OfflinMatchCountEntity
import cn.ixvoro.ixvaren.rpc.dto.OfflineMatchYearMonthEntity
import cn.ixvoro.ixvaren.rpc.dto.OnlineMatchEntity
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.rpc.request.SocialMainTabApi

import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import okhttp3.Call

class MatchV2ViewModel : ViewModel() {
    /**
     * Every data stream follows the same pairing: the underscored MutableLiveData is written only
     * inside this class, and the public field refers to the same object typed as read-only
     * LiveData so observers cannot push values.
     */
    private val _offlineMatchCount: MutableLiveData<OfflinMatchCountEntity> = MutableLiveData()
    val offlineMatchCount: LiveData<OfflinMatchCountEntity> = _offlineMatchCount

    private val _offlineMatchYearMonth: MutableLiveData<OfflineMatchYearMonthEntity> =
        MutableLiveData()
    val offlineMatchYearMonth: LiveData<OfflineMatchYearMonthEntity> = _offlineMatchYearMonth

    private val _offlineMatchData: MutableLiveData<OffLineMatchV2Entity> = MutableLiveData()
    val offlineMatchData: LiveData<OffLineMatchV2Entity> = _offlineMatchData

    private val _onlineMatchData: MutableLiveData<List<TabSaiShiItem>> = MutableLiveData()
    val onlineMatchData: LiveData<List<TabSaiShiItem>> = _onlineMatchData

    //所有赛事
    private val _onlineAllMatchData: MutableLiveData<List<TabSaiShiItem>> = MutableLiveData()
    val onlineAllMatchData: LiveData<List<TabSaiShiItem>> = _onlineAllMatchData

    private val _newInfoData: MutableLiveData<NewInfoEntity> = MutableLiveData()
    val newInfoData: LiveData<NewInfoEntity> = _newInfoData

    private val _matchSelectTab: MutableLiveData<List<MatchV2SelectEntity>> = MutableLiveData()
    val matchSelectTab: LiveData<List<MatchV2SelectEntity>> = _matchSelectTab

    /**
     * Holds only the inner GameData list of a MyMatchV2Entity response; the wrapper object itself
     * is not kept.
     */
    private val _myMatchV2: MutableLiveData<List<MyMatchV2Entity.GameData>> = MutableLiveData()
    val myMatchV2: LiveData<List<MyMatchV2Entity.GameData>> = _myMatchV2

    /**
     * Same element type as myMatchV2 but written only by getClaimMatch, so the two lists never
     * overwrite each other.
     */
    private val _claimMatchList: MutableLiveData<List<MyMatchV2Entity.GameData>> = MutableLiveData()
    val claimMatchList: LiveData<List<MyMatchV2Entity.GameData>> = _claimMatchList

    /**
     * Carries the Boolean payload of affirmClaimMatch; it can also become null, because the
     * success handler assigns result?.data without a null check.
     */
    private val _claimMatch: MutableLiveData<Boolean> = MutableLiveData()
    val claimMatch: LiveData<Boolean> = _claimMatch

    private val _replyData: MutableLiveData<List<CustomerServiceReplyEntity>> = MutableLiveData()
    val replyData: LiveData<List<CustomerServiceReplyEntity>> = _replyData

    private val _hotOfflineMatchData: MutableLiveData<List<HotGameEntity>> = MutableLiveData()
    val hotOfflineMatchData: LiveData<List<HotGameEntity>> = _hotOfflineMatchData

    private val _idTypeData: MutableLiveData<List<IdTypeEntity>> = MutableLiveData()
    val idTypeData: LiveData<List<IdTypeEntity>> = _idTypeData



    /**
     * Requests the offline match count once; a response whose envelope or data is null is ignored,
     * so observers keep the previous count rather than receiving null.
     */
    fun getOfflineMatchCount(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getOfflineMatchCount())
            .request(object : OnHttpListener<AppResponse<OfflinMatchCountEntity>> {

                override fun onHttpSuccess(result: AppResponse<OfflinMatchCountEntity>?) {
                    result?.let {
                        it.data?.let { data ->
                            _offlineMatchCount.value = data
                        }
                    }
                }


                // Failures are swallowed here: nothing is logged and offlineMatchCount is left
                // unchanged.
                override fun onHttpFail(e: Exception?) {
                }
            })
    }

    /**
     * Same null-skipping pattern as getOfflineMatchCount, publishing the year and month data when
     * it is present.
     */
    fun getOfflineMatchYearMonth(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getOfflineMatchYearMonth())
            .request(object : OnHttpListener<AppResponse<OfflineMatchYearMonthEntity>> {

                override fun onHttpSuccess(result: AppResponse<OfflineMatchYearMonthEntity>?) {
                    result?.let {
                        it.data?.let {
                            _offlineMatchYearMonth.value = it
                        }
                    }
                }


                override fun onHttpFail(e: Exception?) {
                }
            })
    }

    /**
     * Loads one page of offline matches; every filter is optional and is passed on as null when
     * omitted. Each response replaces offlineMatchData instead of appending, so loading page 2
     * after page 1 leaves only page 2 in the LiveData, and a list screen must merge pages itself.
     */
    fun getOfflineMatchList(
        lifecycleOwner: LifecycleOwner,
        page: Int,
        year: Int? = null,
        month: Int? = null,
        province: String? = null,
        game_status: String?=null,
        type: String?= null,
        game_name: String? =null
    ) {
        // Arguments go to the API builder positionally in the order page, year, month, province,
        // game_status, type, game_name, so this call has to keep that order to match the builder's
        // parameter list.
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getOfflineMatchList(page, year, month, province,game_status,type, game_name))
            .request(object : OnHttpListener<AppResponse<OffLineMatchV2Entity>> {

                // The nested lets treat a missing envelope and a missing data field alike: neither
                // triggers an update.
                override fun onHttpSuccess(result: AppResponse<OffLineMatchV2Entity>?) {
                    result?.let {
                        it.data?.let { data ->
                            _offlineMatchData.value = data
                        }
                    }
                }


                override fun onHttpFail(e: Exception?) {
                }
            })
    }

    /**
     * Fetches the online match list with no paging or filter; a null data field keeps the earlier
     * list.
     */
    fun getOnLineMatchList(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getOnLineMatchList())
            .request(object : OnHttpListener<AppResponse<List<TabSaiShiItem>>> {

                override fun onHttpSuccess(result: AppResponse<List<TabSaiShiItem>>?) {
                    result?.let {
                        it.data?.let { data ->
                            _onlineMatchData.value = data
                        }
                    }
                }


                override fun onHttpFail(e: Exception?) {
                }
            })

    }

    //查询所有赛事
    fun getOnLineAllMatchList(lifecycleOwner: LifecycleOwner, page: Int, kw: String? = null) {
        // Unlike getOnLineMatchList, the payload is an OnlineMatchEntity wrapper, and only its
        // inner data list is published; anything else in the wrapper does not reach observers.
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getOnLineAllMatchList(page, kw))
            .request(object : OnHttpListener<AppResponse<OnlineMatchEntity>> {

                override fun onHttpSuccess(result: AppResponse<OnlineMatchEntity>?) {
                    result?.let { appResponse ->
                        appResponse.data?.let { entity ->
                            _onlineAllMatchData.value = entity.data
                        }
                    }
                }


                override fun onHttpFail(e: Exception?) {
                }
            })
    }

    /**
     * page and page_size are passed straight through without checks, so zero or negative values
     * reach the server as given; a null envelope or data field is ignored.
     */
    fun getNewInfoList(lifecycleOwner: LifecycleOwner, page: Int, page_size: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getNewList(page, page_size))
            .request(object : OnHttpListener<AppResponse<NewInfoEntity>> {

                override fun onHttpSuccess(result: AppResponse<NewInfoEntity>?) {
                    result?.data?.let {
                        _newInfoData.value = it
                    }
                }


                override fun onHttpFail(e: Exception?) {
                }
            })
    }

    /**
     * Unlike the loaders above, this handler assigns result?.data directly, so a null envelope or
     * null data is published to matchSelectTab as null and observers must handle it.
     */
    fun getMatchSelectTab(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getOfflineMatchSelectTab())
            .request(object : OnHttpListener<AppResponse<List<MatchV2SelectEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<MatchV2SelectEntity>>?) {
                    _matchSelectTab.value = result?.data
                }

                // Only delegates to the default onHttpEnd of OnHttpListener, adding no behaviour
                // of its own.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception?) {
                }
            })
    }

    /**
     * Publishes only the inner GameData list of the page; like getMatchSelectTab it writes null
     * when the response or its data is null. status and kw are optional and go through as null
     * when omitted.
     */
    fun getMyMatchV2(lifecycleOwner: LifecycleOwner, page: Int, status: String?=null,kw:String?=null) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getMyMatchV2List(page, status,kw))
            .request(object : OnHttpListener<AppResponse<MyMatchV2Entity>> {
                override fun onHttpSuccess(result: AppResponse<MyMatchV2Entity>?) {
                    _myMatchV2.value = result?.data?.data
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception?) {

                }
            })
    }

    /**
     * Sends the identity details with a GET request through getClaimMatchList and publishes the
     * returned GameData list to claimMatchList; a null response publishes null and failures are
     * silent.
     */
    fun getClaimMatch(
        lifecycleOwner: LifecycleOwner,
        name: String,
        id_num: String,
        id_type: String,
        email: String,
        is_ling: String
    ) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getClaimMatchList(name, id_num, id_type, email, is_ling))
            .request(object : OnHttpListener<AppResponse<MyMatchV2Entity>> {
                override fun onHttpSuccess(result: AppResponse<MyMatchV2Entity>?) {
                    _claimMatchList.value = result?.data?.data
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception?) {
                }
            })
    }

    /**
     * Reads the response data as a Boolean and writes it to claimMatch, null included. It is the
     * one loader here that surfaces failures to the user, by showing the exception message in a
     * toast.
     */
    fun affirmClaimMatch(
        lifecycleOwner: LifecycleOwner,
        name: String,
        id_num: String,
        id_type: String,
        email: String,
        is_ling: String
    ) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getClaimMatchList(name, id_num, id_type, email, is_ling))
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    _claimMatch.value = result?.data
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception?) {
                    // The message is passed as is, so a null exception or a null message reaches
                    // showToast as null.
                    ToastUtils.showToast(e?.message)
                }
            })
    }

    /**
     * 获取赛事客户回复列表
     */
    fun getCustomerServiceReplyList(
        lifecycleOwner: LifecycleOwner,
        channel_id: String,
        time_stamp: String
    ) {
        // channel_id and time_stamp are forwarded unchanged; the reply list is published only when
        // data is non-null, otherwise replyData keeps its last list.
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getCustomerServiceReplyList(channel_id, time_stamp))
            .request(object : OnHttpListener<AppResponse<List<CustomerServiceReplyEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<CustomerServiceReplyEntity>>?) {
                    result?.let {
                        it.data?.let { data ->
                            _replyData.value = data
                        }
                    }
                }


                override fun onHttpFail(e: Exception?) {
                }
            })

    }

    /**
     * 设置回复消息已读
     */
    fun setReplyMessageRead(
        lifecycleOwner: LifecycleOwner,
        channel_id: String,
        sender_user_id: Long
    ) {
        // This is the only POST in the class; the success payload is typed Any and nothing is
        // published, so callers receive no confirmation that the read flag was set.
        EasyHttp.post(lifecycleOwner)
            .api(SocialMainTabApi.setReplyMessageRead(channel_id, sender_user_id))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    result?.let {
                        it.data
                    }
                }


                override fun onHttpFail(e: Exception?) {
                }
            })
    }

    //获取热门赛事列表
    fun getHotOfflineMatchList(lifecycleOwner: LifecycleOwner) {
        // Uses postValue rather than assigning value, which LiveData allows from any thread and
        // delivers on the main thread later; if several posts arrive before delivery, observers
        // see only the latest.
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getHotOfflineMatchList())
            .request(object : OnHttpListener<AppResponse<List<HotGameEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<HotGameEntity>>?) {
                    result?.let {
                        it.data?.let { data ->
                            _hotOfflineMatchData.postValue(data)
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    // Failure is only printed as a stack trace; hotOfflineMatchData keeps its
                    // earlier list.
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Same pattern as getHotOfflineMatchList: non-null data is posted with postValue, and failures
     * are only printed.
     */
    fun getIdTypeList(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getIdTypeList())
            .request(object : OnHttpListener<AppResponse<List<IdTypeEntity>>>{
                override fun onHttpSuccess(result: AppResponse<List<IdTypeEntity>>?) {
                    result?.let {
                        it.data?.let { data ->
                            _idTypeData.postValue(data)
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

            })
    }

    /**
     * Supplies MatchV2ViewModel to a ViewModelProvider; create returns a new instance for whatever
     * modelClass is requested, through an unchecked cast to T.
     */
    class MatchV2Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MatchV2ViewModel() as T
        }
    }
}
