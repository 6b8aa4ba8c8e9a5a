package cn.ixvoro.ixvaren.ui.main.viewModel

import android.annotation.SuppressLint

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.constant.ExtraName
import cn.ixvoro.ixvaren.event.HomeTabDotRefreshEvent
import cn.ixvoro.ixvaren.event.SocialMainTabEvent
import cn.ixvoro.ixvaren.rpc.dto.HomeAd3Entity
import cn.ixvoro.ixvaren.rpc.dto.LotteryEntity
import cn.ixvoro.ixvaren.rpc.dto.SocialIndexEntity
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.rpc.request.SocialMainTabApi
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FriendBean
import cn.brimetec.chat.kit.event.RefreshGameTopEvent

import com.dortaza.net.AppResponse
import com.dortaza.net.NetConstant
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

@SuppressLint("CheckResult")
class SocialIntercourseVM(private val lifecycleOwner: LifecycleOwner) : ViewModel() {

    private val _bannerList = MutableLiveData<List<TabSaiShiItem>>()
    val bannerList: LiveData<List<TabSaiShiItem>> = _bannerList
    private val _indexEntityList = MutableLiveData<List<SocialIndexEntity>>()
    val indexEntityList: LiveData<List<SocialIndexEntity>> = _indexEntityList
    private val _indexEntityMoreList = MutableLiveData<List<SocialIndexEntity>>()
    val indexEntityMoreList: LiveData<List<SocialIndexEntity>> = _indexEntityMoreList
    private val _getListError = MutableLiveData<Boolean>()
    val getListError: LiveData<Boolean> = _getListError
    private val _getIpGroupCount = MutableLiveData<Int>()
    val getIpGroupCount: LiveData<Int> = _getIpGroupCount
    private val _getGroupId = MutableLiveData<String>()
    val getGroupId: LiveData<String> = _getGroupId
    private val _refreshedIndexEntity = MutableLiveData<SocialIndexEntity>()
    val refreshedIndexEntity: LiveData<SocialIndexEntity> = _refreshedIndexEntity
    private val _lotteryEntity = MutableLiveData<LotteryEntity>()
    val lotteryEntity: LiveData<LotteryEntity> = _lotteryEntity
    private val _messageUnReadCount = MutableLiveData<Int>()
    val messageUnReadCount: LiveData<Int> = _messageUnReadCount
    private val _addGroupMembers = MutableLiveData<List<FriendBean>>()
    val addGroupMembers: LiveData<List<FriendBean>> = _addGroupMembers
    private var totalCount = 0
    var page = 1
    private val _gameAlertList = MutableLiveData<List<HomeAd3Entity>>()
    val gameAlertList: LiveData<List<HomeAd3Entity>> = _gameAlertList
    fun getBanner() {
        EasyHttp.get(lifecycleOwner)
            .api("api/index/index/banner")
            .request(object : OnHttpListener<AppResponse<List<TabSaiShiItem>>> {
                override fun onHttpSuccess(result: AppResponse<List<TabSaiShiItem>>?) {
                    result?.let { it1 ->
                        it1.data?.let {  it2 ->
                            _bannerList.value = it2
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                }

            })
    }
    fun getIndexList(title:String? = "") {
        page = 1
        totalCount = 0
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getIndexList(page, title))
            .request(object : OnHttpListener<AppResponse<List<SocialIndexEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<SocialIndexEntity>>?) {
                    result?.let { it1 ->
                        it1.data?.let {  it2 ->
                            _indexEntityList.value = it2
                            it2.forEach {
                                totalCount += it.notice_count
                            }
                            EasyStorer.put("social_intercourse_total_count", totalCount)
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    _getListError.value = true
                }
            })
    }

    fun loadMore(title:String? = "") {
        page += 1
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getIndexList(page, title))
            .request(object : OnHttpListener<AppResponse<List<SocialIndexEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<SocialIndexEntity>>?) {
                    result?.let { it1 ->
                        it1.data?.let {  it2 ->
                            _indexEntityMoreList.value = it2
                            it2.forEach {
                                totalCount += it.notice_count
                            }
                            EasyStorer.put("social_intercourse_total_count", totalCount)
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    _getListError.value = true
                    if (page > 1) page -= 1
                }
            })
    }

    fun setTopOrNot(item: SocialIndexEntity) {
        EasyHttp.post(lifecycleOwner)
            .api(SocialMainTabApi.setTopOrNot(item.source_type_str, item.source_id, item.top))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    EventBus.getDefault().post(SocialMainTabEvent(true))
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }

    fun setRead(item: SocialIndexEntity) {
        totalCount -= item.notice_count
        item.notice_count = 0
        EasyStorer.put("social_intercourse_total_count", totalCount)
        EasyHttp.post(lifecycleOwner)
            .api(SocialMainTabApi.setRead(item.source_type_str, item.source_id))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    refreshItem(item)
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }

    fun refreshItem(item: SocialIndexEntity) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getOneItem(item.source_type_str, item.source_id))
            .request(object : OnHttpListener<AppResponse<List<SocialIndexEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<SocialIndexEntity>>?) {
                    result?.let { it1 ->
                        it1.data?.let {  it2 ->
                            // Replace the item's old unread count with the refreshed one, never going below zero
                            if (it2.isNotEmpty()) {
                                totalCount -= item.notice_count.coerceAtMost(totalCount)
                            }
                            it2.forEach {
                                totalCount += it.notice_count
                                _refreshedIndexEntity.value = it
                            }
                            EasyStorer.put("social_intercourse_total_count", totalCount)
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    _getListError.value = true
                }
            })
    }

    fun getSocialIntercourseTabDot(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api("api/index/index/get_tab_bar_dot")
            .request(object : OnHttpListener<AppResponse<Int>> {
                override fun onHttpSuccess(result: AppResponse<Int>?) {
                    result?.let {
                        it.data?.let {  it1 ->
                            org.greenrobot.eventbus.EventBus.getDefault()
                                .post(HomeTabDotRefreshEvent(it1))
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }

            })
    }

    fun diffSubscribe(cid: String) {
        EasyHttp.post(lifecycleOwner)
            .api(SocialMainTabApi.diffSubscribe(cid))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    EasyStorer.put(ExtraName.isDiffSubscribe(), true)
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        EventBus.getDefault().post(RefreshGameTopEvent("success"))
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }

    fun getLottery() {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getLottery())
            .request(object : OnHttpListener<AppResponse<LotteryEntity>> {
                override fun onHttpSuccess(result: AppResponse<LotteryEntity>?) {
                    _lotteryEntity.value = result?.data
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }

    fun getIpGroupCount() {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getIpGroupCount())
            .request(object : OnHttpListener<AppResponse<JSONObject>> {
                override fun onHttpSuccess(result: AppResponse<JSONObject>?) {
                    result?.let {
                        it.data?.let {  it1 ->
                            _getIpGroupCount.value = it1.optInt("count")
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }

    fun createGroup(type:Int, userIds: ArrayList<String>? = null, name: String? = null) {
        val map: MutableMap<String?, Any?> = HashMap()
        for (key in EasyConfig.getInstance().params.keys) {
            map[key] = EasyConfig.getInstance().params[key]
        }
        map["api_token"] = EasyStorer.get("apiToken", "")
        map["type"] = type
        if (type != 8) map["user_ids"] = userIds

        if (type != 7)  map["name"] = name

        EasyHttp.post(lifecycleOwner)
            .api(SocialMainTabApi.createGroup()).body(JsonBody(map))
            .request(object : OnHttpListener<AppResponse<JSONObject>> {
                override fun onHttpSuccess(result: AppResponse<JSONObject>?) {
                    result?.let {
                        it.data?.let {  it1 ->
                            _getGroupId.value = it1.optString("im_group_id")
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }

    fun getAddGroupMembers(page: Int, type: Int, imGroupId: String, name: String? = null) {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.addGroupMembers(page, type, imGroupId, name))
            .request(object : OnHttpListener<AppResponse<List<FriendBean>>> {
                override fun onHttpSuccess(result: AppResponse<List<FriendBean>>?) {
                    result?.let {
                        it.data?.let {  it1 ->
                            _addGroupMembers.value = it1
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }

    fun getRunGroupMessageUnReadCount() {
        EasyHttp.get(lifecycleOwner)
            .api(SocialMainTabApi.getRunGroupMessageUnReadCount())
            .request(object : OnHttpListener<AppResponse<JSONObject>> {
                override fun onHttpSuccess(result: AppResponse<JSONObject>?) {
                    result?.data?.let {
                        _messageUnReadCount.value = it.optString("count").toInt()
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    fun getGameAlert() {
        EasyHttp.get(lifecycleOwner)
            .server(NetConstant.getAD3_HOST())
            .api(SocialMainTabApi.getGameAlert())
            .request(object : OnHttpListener<AppResponse<List<HomeAd3Entity>>> {
                override fun onHttpSuccess(result: AppResponse<List<HomeAd3Entity>>?) {
                    Timber.i("getGameAlert:${result?.data}")
                    result?.let {
                        it.data?.let {
                            _gameAlertList.value = it
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }
}
