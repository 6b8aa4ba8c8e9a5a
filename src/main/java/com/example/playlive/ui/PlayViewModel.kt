/*
 * Fetches and publishes the data behind live streams, gifting, rankings, likes, follows, wallet,
 * charging and payment-password checks. Each public method starts one request and delivers its
 * outcome to screens through a LiveData field. Requests take one of two paths: coroutines in
 * viewModelScope that run service calls through mExecutor and branch on ResponseResult, or
 * EasyHttp callbacks bound to the top activity or a given lifecycle owner. Several methods chain
 * others on success: gifting refreshes the balance and then signals completion, cashing out
 * reloads the account and wallet, and a booking reloads the schedule. Most failures are dropped or
 * only shown as a toast, so observers mostly hear about successes.
 */
package com.example.playlive.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.androidbasic.pay.PaymentHandler
import com.dortaza.net.AppResponse
import com.dortaza.net.ResponseResult
import com.example.playlive.bean.AllLiveUserBean
import com.example.playlive.bean.GamesInfo
import com.example.playlive.bean.GiftListBean
import com.example.playlive.bean.GiveGiftBean
import com.example.playlive.bean.LiveListEntity
import com.example.playlive.bean.LiveStatusBean
import com.example.playlive.bean.MyAccount
import com.example.playlive.bean.MyWalletEntity
import com.example.playlive.bean.PayBean
import com.example.playlive.bean.ProductBean
import com.example.playlive.bean.RecordWithdrawalBean
import com.example.playlive.bean.RewardData
import com.example.playlive.bean.RewardTeamListEntity
import com.example.playlive.bean.ShareInfoEntity
import com.example.playlive.bean.TeamLikeBean
import com.example.playlive.converter.AppResponseThird
import com.example.playlive.net.ApiClient
import com.example.playlive.net.PlayLiveService
import com.example.playlive.net.SearchPlayerApi
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.tencent.mmkv.MMKV
import com.ixvaren.realtimelive.rpc.api.FollowUserApi
import kotlinx.coroutines.launch
import okhttp3.Call

/**
 * Every LiveData write in this class uses postValue except the one for selfTopData. If several
 * values are posted before the main thread delivers them, observers see only the latest.
 */
class PlayViewModel : BaseViewModel() {

    /**
     * Built by ApiClient.createServiceSecond. Every coroutine request here goes through this
     * service except rewardTeamList and setLick, which use msServiceThird below.
     */
    internal val msServiceSecond: PlayLiveService =
        ApiClient.createServiceSecond(PlayLiveService::class.java)
    internal val msServiceThird: PlayLiveService =
        ApiClient.createServiceThird(PlayLiveService::class.java)

    // 礼物列表数据
    private val _giftList = MutableLiveData<GiftListBean>()
    val giftListBean: LiveData<GiftListBean> = _giftList

    // 账户余额
    private val _balance = MutableLiveData<Int>()
    /**
     * Written only by getBalance, which also runs after each successful player or team gift, so
     * observers see the balance after the spend.
     */
    val balance: LiveData<Int> = _balance

    // 是否实名
    private val _isRealName = MutableLiveData<Boolean>()
    /**
     * Filled from the same getBalance response as balance, so both fields change together.
     */
    val isRealName: LiveData<Boolean> = _isRealName

    // 充值产品列表
    private val _product = MutableLiveData<List<ProductBean>>()
    val product: LiveData<List<ProductBean>> = _product

    // 支付结果
    private val _paid = MutableLiveData<PayBean>()
    /**
     * Filled by getChargeOrder, which posts whatever data comes back, including null.
     */
    val paid: LiveData<PayBean> = _paid

    // 直播用户数据
    private val _allLiveUserBean = MutableLiveData<AllLiveUserBean>()
    val allLiveUserBean: LiveData<AllLiveUserBean> = _allLiveUserBean

    // 赠送礼物结果
    private val _isGift = MutableLiveData<Boolean>()
    /**
     * Posted true as soon as a gift request succeeds, before the balance refresh and appChanel
     * have finished. Nothing in this class ever posts false.
     */
    val isGift: LiveData<Boolean> = _isGift

    // 赠送礼物信息
    private val _saveGift = MutableLiveData<GiveGiftBean>()
    val saveGift: LiveData<GiveGiftBean> = _saveGift

    // 礼物排行榜数据
    private val _rewardListData = MutableLiveData<List<RewardData>>()
    val rewardListData: LiveData<List<RewardData>> = _rewardListData

    // 战队排行榜数据
    private val _rewardTeamListData = MutableLiveData<RewardTeamListEntity>()
    val rewardTeamListData: LiveData<RewardTeamListEntity> = _rewardTeamListData

    // 点赞结果
    private val _likeData = MutableLiveData<TeamLikeBean>()
    val likeData: LiveData<TeamLikeBean> = _likeData
    /**
     * Unlike likeData, its value is the server's own bean with id overwritten by the signId passed
     * to setPersonLick.
     */
    val _personLikeData = MutableLiveData<TeamLikeBean>()
    val personLikeData: LiveData<TeamLikeBean> = _personLikeData

    var giftPlay = MutableLiveData<Int>()

    // 提现
    private var isCashOut = MutableLiveData<Boolean>()

    // 我的账户
    var myAccount = MutableLiveData<MyAccount>()

    // 直播tab状态
    private val _tabStatus = MutableLiveData<LiveStatusBean>()
    val tabStatus: LiveData<LiveStatusBean> = _tabStatus

    // 游戏数据
    private val _gamesInfo = MutableLiveData<GamesInfo>()
    val gamesInfo: LiveData<GamesInfo> = _gamesInfo

    // 选手赠送排行榜
    private val _playerRewardList = MutableLiveData<List<RewardData>>()
    val playerRewardList: LiveData<List<RewardData>> = _playerRewardList

    // 送礼完成
    private val _giftComp = MutableLiveData<Boolean>()
    /**
     * Posted true by appChanel once its request call returns, without looking at the result. It
     * therefore marks the end of the gift flow, not the success of that last call.
     */
    val giftComp: LiveData<Boolean> = _giftComp

    // 提现记录
    var cashLogLiveData = MutableLiveData<RecordWithdrawalBean>()

    // 我的钱包
    private val _isMyWallet = MutableLiveData<MyWalletEntity>()
    val isMyWallet: LiveData<MyWalletEntity> = _isMyWallet

    // 关注/取消关注结果
    private val _followResult = MutableLiveData<Boolean>()
    /**
     * Only ever posted true. A follow the server marks as failed shows a toast and leaves this
     * unchanged.
     */
    val followResult: LiveData<Boolean> = _followResult

    // 活動分享的信息
    private val _shareInfo = MutableLiveData<ShareInfoEntity>()
    val shareInfo: LiveData<ShareInfoEntity> = _shareInfo

    // 赛程列表数据
    private val _liveListData = MutableLiveData<ArrayList<LiveListEntity>>()
    val liveListData: LiveData<ArrayList<LiveListEntity>> = _liveListData

    // 自己的礼物排名
    private val _selfTopData = MutableLiveData<RewardData>()
    /**
     * The only field written with setValue instead of postValue.
     */
    val selfTopData: LiveData<RewardData> = _selfTopData

    // 是否设置支付密码
    private val _checkPswIsExitLiveData = MutableLiveData<Boolean>()
    val checkPswIsExitLiveData: LiveData<Boolean> get() = _checkPswIsExitLiveData

    // 是否绑定手机号
    private val _checkMobileIsExitLiveData = MutableLiveData<Boolean>()
    val checkMobileIsExitLiveData: LiveData<Boolean> get() = _checkMobileIsExitLiveData

    // 设置支付密码
    private val _setPaymentPswLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the server's answer on success and false on a transport failure, so false alone does
     * not tell which case happened.
     */
    val setPaymentPswLiveData: LiveData<Boolean> get() = _setPaymentPswLiveData

    /**
     * Posts into the myAccount field of the same name; failures and null data leave that field as
     * it was. cashOut calls this again to refresh after a withdrawal.
     */
    fun myAccount() {
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({ msServiceSecond.myAccount() })) {
                is ResponseResult.Success -> result.data?.let { myAccount.postValue(it) }
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 提现
     */
    fun cashOut(total: String? = null) {
        viewModelScope.launch {
            // On success with non-null data it shows the toast, posts the result, then starts the
            // account and wallet reloads, each in its own coroutine. A failure shows the server's
            // error text instead.
            when (val result = mExecutor.executeRequest({ msServiceSecond.cashOut(total) })) {
                is ResponseResult.Success -> result.data?.let {
                    ToastUtils.showLong("提交成功，审核中")
                    isCashOut.postValue(it)
                    myAccount() // 重新获取余额
                    getMyWallet() // 重新获取我的账户
                }
                is ResponseResult.Failed -> ToastUtils.showLong(result.exception.errorInfo)
                else -> {}
            }
        }
    }

    /**
     * 获取提现记录
     */
    fun getCashLogList(pageSize: Int, page: Int) {
        viewModelScope.launch {
            // The service takes pageSize before page, the same order as this method's parameters.
            when (val result = mExecutor.executeRequest({ msServiceSecond.getCashLogList(pageSize, page) })) {
                is ResponseResult.Success -> result.data?.let { cashLogLiveData.postValue(it) }
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 选手赠送礼物
     */
    fun giveGift(
        activityId: Int? = 0,
        giftId: Int? = 0,
        playerId: Long? = 0,
        playerName: String? = null,
        receiverId: Int? = 0,
        talkType: Int? = 0,
        apiToken: String? = null,
    ) {
        // Omitted arguments reach the service as their defaults of 0 or null; nothing here checks
        // them.
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({
                msServiceSecond.giveGift(
                    activityId,
                    giftId,
                    playerId,
                    playerName,
                    receiverId,
                    talkType,
                    apiToken
                )
            })) {
                is ResponseResult.Success -> {
                    // The balance refresh and appChanel each launch their own coroutine, so the
                    // new balance and the giftComp signal can reach observers in either order. A
                    // failed gift posts nothing.
                    _isGift.postValue(true)
                    getBalance() // 重新获取余额
                    // The player id fills the second slot of appChanel; teamGiveGift puts the team
                    // id in that same slot.
                    appChanel(
                        activityId,
                        playerId,
                        apiToken
                    )
                }
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 战队赠送礼物
     */
    fun teamGiveGift(
        activityId: Int? = 0,
        giftId: Int? = 0,
        teamId: Long? = 0,
        teamName: String? = null,
        receiverId: Int? = 0,
        talkType: Int? = 0,
        apiToken: String? = null,
    ) {
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({
                // Mirrors giveGift, with the team id and team name in place of the player fields,
                // followed by the same balance refresh and appChanel step.
                msServiceSecond.teamGiveGift(
                    activityId,
                    giftId,
                    teamId,
                    teamName,
                    receiverId,
                    talkType,
                    apiToken
                )
            })) {
                is ResponseResult.Success -> {
                    _isGift.postValue(true)
                    getBalance() // 重新获取余额
                    appChanel(
                        activityId,
                        teamId,
                        apiToken
                    )
                }
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 获取礼物列表
     */
    fun getGift() {
        viewModelScope.launch {
            // Posts result.data even when it is null, unlike myAccount, which skips null data.
            when (val result = mExecutor.executeRequest({ msServiceSecond.getGift() })) {
                is ResponseResult.Success -> _giftList.postValue(result.data)
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 获取余额和实名认证
     */
    fun getBalance() {
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({ msServiceSecond.getBalance() })) {
                is ResponseResult.Success -> {
                    // If data is null, both fields are posted null. For example, a success with no
                    // body clears balance and isRealName for observers.
                    _balance.postValue(result.data?.balance)
                    _isRealName.postValue(result.data?.realname)
                }
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * Called only after a successful player or team gift. It sends the activity, the player or
     * team id and the token, ignores the response, and then posts giftComp.
     */
    private fun appChanel(activityId: Int?, playerId: Long?, apiToken: String?) {
        viewModelScope.launch {
            mExecutor.executeRequest({ msServiceSecond.appChanel(activityId, playerId, apiToken) })
            _giftComp.postValue(true)
        }
    }

    /**
     * 获取我的钱包
     */
    fun getMyWallet() {
        viewModelScope.launch {
            // Null data and failures leave the previous wallet in place. cashOut also calls this
            // after a withdrawal.
            when (val result = mExecutor.executeRequest({ msServiceSecond.getMyWallet() })) {
                is ResponseResult.Success -> result.data?.let { _isMyWallet.postValue(it) }
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 获取充值商品列表
     */
    fun getChargeProduct() {
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({ msServiceSecond.getChargeProduct() })) {
                is ResponseResult.Success -> _product.postValue(result.data)
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 充值
     */
    fun charge(id: Int, paymentMethod: String = "wx_miniapp") {
        // paymentMethod defaults to "wx_miniapp" when the caller passes only the product id.
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({ msServiceSecond.charge(id, paymentMethod) })) {
                is ResponseResult.Success -> result.data?.let {
                    // Saves the returned id under the key product_id in the default MMKV store
                    // before handing payInfo to PaymentHandler, so the id is stored before the
                    // payment flow starts.
                    MMKV.defaultMMKV().encode("product_id", it.id)
                    PaymentHandler.pay(it.payInfo)
                }
                is ResponseResult.Failed -> ToastUtils.showLong(result.exception.errorInfo)
                else -> ToastUtils.showLong("服务器数据返回异常，请稍后再试")
            }
        }
    }

    /**
     * 获取充值结果
     */
    fun getChargeOrder(id: Int) {
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({ msServiceSecond.getChargeOrder(id) })) {
                is ResponseResult.Success -> _paid.postValue(result.data)
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 直播聊天
     */
    fun setChartText(receiverId: Int, talkType: Int = 2, text: String) {
        viewModelScope.launch {
            // Sends the message without reading the result; nothing is posted and failures are
            // silent.
            mExecutor.executeRequest({ msServiceSecond.setChartText(receiverId, talkType, text) })
        }
    }

    /**
     * 获取直播用户
     */
    fun allLiveUser(gameId: Int, userId: Long, name: String) {
        viewModelScope.launch {
            // Like tabStatus and gamesInfo below, it posts result.data as is, so a success without
            // data posts null.
            when (val result = mExecutor.executeRequest({ msServiceSecond.allLiveUser(gameId, userId, name) })) {
                is ResponseResult.Success -> _allLiveUserBean.postValue(result.data)
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 获取直播状态
     */
    fun tabStatus(id: Int) {
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({ msServiceSecond.tabStatus(id) })) {
                is ResponseResult.Success -> _tabStatus.postValue(result.data)
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 获取直播游戏数据
     */
    fun gamesInfo(id: Int) {
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({ msServiceSecond.gamesInfo(id) })) {
                is ResponseResult.Success -> _gamesInfo.postValue(result.data)
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 获取选手礼物排行
     */
    fun searchPlayer(activityId: Int) {
        // Unlike the other EasyHttp calls here, this one names ApiClient.HOST as its server. The
        // safe cast passes null when the top activity is not an AppCompatActivity.
        EasyHttp.get(ActivityUtils.getTopActivity() as? AppCompatActivity)
            .server(ApiClient.HOST)
            .api(SearchPlayerApi.getSearchPlayer2(activityId))
            .request(object : OnHttpListener<AppResponseThird<List<RewardData>?, List<RewardData>?>> {
                override fun onHttpSuccess(responseThird: AppResponseThird<List<RewardData>?, List<RewardData>?>?) {
                    // 赠送列表为空时改用 data
                    val responseGive = responseThird?.getResponseGive()
                    // The gift list wins when it has entries. For example, three entries are
                    // posted as is; an empty or null list falls back to data; if both are null,
                    // nothing is posted.
                    if (responseGive != null && responseGive.size != 0) {
                        _playerRewardList.postValue(responseGive as MutableList<RewardData>)
                    } else {
                        responseThird?.data?.let { _playerRewardList.postValue(it) }
                    }
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

                // A failure posts nothing, so playerRewardList keeps its previous value.
                override fun onHttpFail(e: Exception?) {}
            })
    }

    /**
     * 关注/取消关注
     */
    fun followPlayer(focusId: Long, type: Int, callback: ((success: Boolean) -> Unit)? = null) {
        // A type of 1 sends the delete-follow request; any other value, such as 0 or 2, sends the
        // add-follow request.
        val request: IRequestApi = if (type == 1)
            FollowUserApi.postDelFollowUser(focusId)
        else
            FollowUserApi.postAddFollowUser(focusId)
        EasyHttp.post(ActivityUtils.getTopActivity() as? AppCompatActivity)
            .api(request)
            .request(object : OnHttpListener<AppResponse<String>> {
                override fun onHttpSuccess(result: AppResponse<String>) {
                    // A response the server marks as failed shows its message and code in a toast.
                    // Neither followResult nor the callback is touched in that case.
                    if (result.isFailed) {
                        ToastUtils.showShort("操作失败：${result.responseMessage},${result.responseCode}")
                    } else {
                        _followResult.postValue(true)
                        // The callback only ever receives true. On a transport failure it is never
                        // called, so callers cannot wait on it for an outcome.
                        callback?.invoke(true)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 获取当前礼物Top
     */
    fun rewardSelfTop(activityId: Int, sortBy: String?) {
        EasyHttp.get(ActivityUtils.getTopActivity() as? AppCompatActivity)
            .api(SearchPlayerApi.rewardSelfTop(activityId, sortBy))
            .request(object : OnHttpListener<AppResponse<RewardData>> {
                override fun onHttpSuccess(result: AppResponse<RewardData>) {
                    // setValue delivers synchronously and, by the LiveData rule, must run on the
                    // main thread, unlike the postValue calls elsewhere.
                    _selfTopData.value = result.data
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 获取礼物排行榜
     */
    fun rewardList(activityId: Int, page: Int, pageSize: Int, userName: String?, sortBy: String?) {
        // Only a non-null data list is posted; a failure only prints the stack trace.
        EasyHttp.get(ActivityUtils.getTopActivity() as? AppCompatActivity)
            .api(SearchPlayerApi.rewardList(activityId, userName, page, sortBy))
            .request(object : OnHttpListener<AppResponse<ArrayList<RewardData>>> {
                override fun onHttpSuccess(result: AppResponse<ArrayList<RewardData>>) {
                    if (result.data != null) {
                        _rewardListData.postValue(result.data)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 获取战队排行榜
     */
    fun rewardTeamListNew(activityId: Int, teamName: String?, page: Int, packId: Int, sortBy: String?) {
        // Writes the same rewardTeamListData as the coroutine method rewardTeamList, so if both
        // are in flight, whichever response arrives last is what observers keep.
        EasyHttp.post(ActivityUtils.getTopActivity() as? AppCompatActivity)
            .api(SearchPlayerApi.rewardTeamList(activityId, teamName, page, packId, sortBy))
            .request(object : OnHttpListener<AppResponse<RewardTeamListEntity>> {
                override fun onHttpSuccess(result: AppResponse<RewardTeamListEntity>) {
                    if (result.data != null) {
                        _rewardTeamListData.postValue(result.data)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 战队排行榜协程
     */
    fun rewardTeamList(activityId: Int, teamName: String?, page: Int, packId: Int, sortBy: String?) {
        // Goes through msServiceThird. It posts data on success, even null, and shows the server's
        // error text on failure.
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({
                msServiceThird.rewardTeamList(activityId, teamName, page, packId, sortBy)
            })) {
                is ResponseResult.Success -> _rewardTeamListData.postValue(result.data)
                is ResponseResult.Failed -> ToastUtils.showShort(result.exception.errorInfo)
                else -> {}
            }
        }
    }

    /**
     * 选手点赞
     */
    fun setPersonLick(signId: Long) {
        EasyHttp.post(ActivityUtils.getTopActivity() as? AppCompatActivity)
            .api(SearchPlayerApi.personLike(signId))
            .request(object : OnHttpListener<AppResponse<TeamLikeBean>> {
                override fun onHttpSuccess(result: AppResponse<TeamLikeBean>) {
                    // Stamps the signId onto the returned bean so observers of personLikeData can
                    // match the like to the player they tapped.
                    result.data?.let {
                        it.id = signId
                        _personLikeData.postValue(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 战队点赞
     */
    fun setLick(teamId: Long) {
        viewModelScope.launch {
            when (val result = mExecutor.executeRequest({ msServiceThird.setLike(teamId) })) {
                is ResponseResult.Success -> result.data?.let {
                    // Builds a new TeamLikeBean carrying the requested teamId and copies the like,
                    // like_count and msg values into it from the response.
                    val team = TeamLikeBean().apply {
                        id = teamId
                        like = result.data?.like!!
                        like_count = result.data?.like_count!!
                        msg = result.data?.msg!!
                    }
                    _likeData.postValue(team)
                }
                is ResponseResult.Failed -> ToastUtils.showShort(result.exception.errorInfo)
                else -> {}
            }
        }
    }

    /**
     * 获取赛程
     */
    fun getLiveList() {
        viewModelScope.launch {
            // Null data leaves the previous schedule in place. getYuYue calls this again after a
            // successful booking.
            when (val result = mExecutor.executeRequest({ msServiceSecond.getLiveList() })) {
                is ResponseResult.Success -> {
                    result.data?.let {
                        _liveListData.postValue(it)
                    }
                }
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 预约
     */
    fun getYuYue(gameId: Int?, live_id: Int?) {
        viewModelScope.launch {
            // Only a data value of true triggers the action. For example, true reloads the
            // schedule through getLiveList and shows the toast, while false, null or a failure
            // does nothing visible.
            when (val result = mExecutor.executeRequest({ msServiceSecond.getYuYue(gameId, live_id) })) {
                is ResponseResult.Success -> {
                    result.data?.let {
                        if (it) {
                            getLiveList() // 重新获取赛程信息
                            ToastUtils.showShort("预约成功")
                        }
                    }
                }
                is ResponseResult.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * 获取是否设置支付密码
     */
    fun checkPaymentCodeIsExit(lifecycleOwner: LifecycleOwner) {
        // Binds the request to the lifecycle owner the caller passes in, instead of the top
        // activity used by the other EasyHttp calls.
        EasyHttp.get(lifecycleOwner)
            .api(SearchPlayerApi.checkPaymentCodeIsExit())
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    result?.data?.let { _checkPswIsExitLiveData.postValue(it) }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 查询是否绑定手机号
     */
    fun checkMobileIsExit() {
        EasyHttp.get(ActivityUtils.getTopActivity() as AppCompatActivity)
            .api(SearchPlayerApi.checkMobileIsExit())
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    // Posts the server's boolean only when data is present; a missing value or a
                    // failure leaves the field unchanged.
                    result?.data?.let { _checkMobileIsExitLiveData.postValue(it) }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 设置支付密码
     */
    fun setPaymentCode(psw: String, secondPsw: String) {
        // Sends both entries to the server as given; no comparison of psw and secondPsw happens
        // here.
        EasyHttp.post(ActivityUtils.getTopActivity() as AppCompatActivity)
            .api(SearchPlayerApi.setPaymentCode(psw, secondPsw))
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    result?.data?.let { _setPaymentPswLiveData.postValue(it) }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    // Posting false on a transport failure means observers always get an answer
                    // for this request, unlike the other check methods.
                    _setPaymentPswLiveData.postValue(false)
                }
            })
    }

    /**
     * Ignores modelClass and returns a new PlayViewModel for any request. The cast only holds when
     * the caller asks for PlayViewModel or one of its supertypes.
     */
    class PlayViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PlayViewModel() as T
        }
    }
}
