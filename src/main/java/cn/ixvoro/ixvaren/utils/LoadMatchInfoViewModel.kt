/*
 * Loads one game's match info, its followed players and every player's route, and publishes each
 * to LiveData. getHttp collects the combined local and remote match flows; each non-null emission
 * posts the match and then refetches followed players. Route loading is independent and must be
 * called on its own. Failed requests show a toast rather than posting anything.
 */
package cn.ixvoro.ixvaren.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.db.bean.GetsaishiBean
import cn.ixvoro.ixvaren.repository.flow.ConfluenceUtil
import cn.ixvoro.ixvaren.repository.match.MyMatchRepo
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.PrefectureService
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.ResponseResult
import com.example.playlive.bean.Data
import kotlinx.coroutines.launch

class LoadMatchInfoViewModel(private val gameId: Int) : BaseViewModel() {

    val loadMatchInfoLiveData = MutableLiveData<GetsaishiBean>()
    private val mService: PrefectureService = ApiClient.createRxService(PrefectureService::class.java)

    private val myMatchRepo = MyMatchRepo(gameId)
    val followedPlayersLiveData = MutableLiveData<List<Data>>()

    /**
     * 查询比赛
     */
    fun getHttp() {
        viewModelScope.launch {
            ConfluenceUtil.confluence(
                this@LoadMatchInfoViewModel,
                myMatchRepo.localMyMatchFlow,
                myMatchRepo.remoteMyMatchFlow(),
            )
                .collect {
                    // Emissions can be null; those are skipped and trigger no follow-up request.
                    if (null != it) {
                        // postValue can be called from any thread; several quick posts may be
                        // merged into the last one.
                        loadMatchInfoLiveData.postValue(it as GetsaishiBean)
                        // Runs once per non-null emission, so each match update refetches the
                        // followed list.
                        getFollowedPlayers()
                    }
                }
        }
    }

    /**
     * 查询关注用户列表
     */
    fun getFollowedPlayers() {
        viewModelScope.launch {
            val listFlow =
                mExecutor.executeRequest { mService.followedPlayerList(gameId) }
            when (listFlow) {
                is ResponseResult.Success -> {
                    // A success with null data posts nothing and shows no toast.
                    listFlow.data?.let {
                        followedPlayersLiveData.postValue(it)
                    }
                }

                else -> {
                    ToastUtils.showShort("关注选手获取失败")
                }
            }
        }
    }

    private val _packageListLiveData = MutableLiveData <ArrayList<PointRouteBean>>()
    val packageListLiveData: LiveData<ArrayList<PointRouteBean>> = _packageListLiveData

    // 把该赛事的所有选手轨迹都查出来
    fun getPointRouteList() {
        viewModelScope.launch {
            val userInfoFlow =
                mExecutor.executeRequest { mService.getPointRouteList(gameId) }
            when (userInfoFlow) {
                is ResponseResult.Success -> {
                    // As with followed players, null data on success leaves the previous route
                    // list in place.
                    userInfoFlow.data?.let {
                        _packageListLiveData.postValue(it)
                    }
                }

                else -> {
                    ToastUtils.showShort("获取轨迹失败")
                }
            }
        }
    }

    /**
     * Needed because the view model takes gameId in its constructor; it ignores modelClass and
     * always builds this class, hence the unchecked cast.
     */
    class LoadMatchInfoViewModelFactory(private val gameId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LoadMatchInfoViewModel(gameId) as T
        }
    }
}
