/*
 * Loads and submits league data for the UI: each public method launches a coroutine in
 * viewModelScope, runs one LeagueService call through the inherited mExecutor, and publishes the
 * non-null payload of a successful ResponseResult into a private MutableLiveData exposed as
 * read-only LiveData. Methods return nothing, so callers must observe the matching LiveData field.
 * The list, rank and detail fetches drop failures silently, while appInvite and toJoin show the
 * error text as a toast. Each call runs in its own coroutine, so results of overlapping calls can
 * arrive in any order.
 */
package cn.ixvoro.ixvaren.ui.league

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.ui.league.bean.InviteMemberListBean
import cn.ixvoro.ixvaren.ui.league.bean.LeagueInviteDetailBean
import cn.ixvoro.ixvaren.ui.league.bean.LeagueRankListBean
import cn.ixvoro.ixvaren.ui.league.bean.ToJoinResultBean

import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.ResponseResult

import kotlinx.coroutines.launch

class LeagueViewModel :BaseViewModel() {
    /**
     * Created once per ViewModel instance and shared by every request below.
     */
    private val mService: LeagueService = ApiClient.createService(LeagueService::class.java)

    private val _inviteMemberList = MutableLiveData<InviteMemberListBean>()
    val inviteMemberList: LiveData<InviteMemberListBean> = _inviteMemberList

    private val _leagueRankList = MutableLiveData<LeagueRankListBean>()
    val leagueRankList: LiveData<LeagueRankListBean> = _leagueRankList

    private val _inviteMemberResult = MutableLiveData<Boolean>()
    val inviteMemberResult: LiveData<Boolean> = _inviteMemberResult

    private val _toJoinLeagueResult = MutableLiveData<ToJoinResultBean>()
    val toJoinLeagueResult: LiveData<ToJoinResultBean> = _toJoinLeagueResult

    private val _leagueInviteDetail = MutableLiveData<LeagueInviteDetailBean>()
    val leagueInviteDetail: LiveData<LeagueInviteDetailBean> = _leagueInviteDetail

    fun getInviteMemberList(teamId:Int,page:Int,keyword: String? = null) {
        viewModelScope.launch {
            val result = mExecutor.executeRequest {
                // The service takes keyword between teamId and page, unlike this method's
                // parameter order; a null keyword is passed through unchanged.
                mService.getInviteMemberList(teamId,keyword,page)
            }
            if (result is ResponseResult.Success){
                // A success carrying null data posts nothing, so observers keep the previous list.
                result.data?.let {
                    _inviteMemberList.postValue(it)
                }
            }
        }
    }

    fun getLeagueInviteDetail(secretKey: String? = null) {
        viewModelScope.launch {
            val result = mExecutor.executeRequest {
                mService.getLeagueInviteDetail(secretKey)
            }
            if (result is ResponseResult.Success){
                result.data?.let {
                    _leagueInviteDetail.postValue(it)
                }
            }
        }
    }

    /**
     * When the caller omits them, the ids 0 and 0L are sent.
     */
    fun appInvite(id:Int? = 0,userId:Long? = 0L) {
        viewModelScope.launch {
            val result = mExecutor.executeRequest {
                mService.appInvite(id,userId)
            }
            // A success with null data posts neither true nor false, so observers get no signal
            // for that case.
            if (result is ResponseResult.Success && result.data != null){
                _inviteMemberResult.postValue(true)
            }
            if (result is ResponseResult.Failed){
                _inviteMemberResult.postValue(false)
                ToastUtils.showShort(result.exception.errorInfo)
            }
        }
    }

    fun toJoin(secretKey:String? = null,ignoreAlert:String? = null) {
        viewModelScope.launch {
            val result = mExecutor.executeRequest {
                mService.toJoin(secretKey,ignoreAlert)
            }
            if (result is ResponseResult.Success){
                result.data?.let {
                    _toJoinLeagueResult.postValue(it)
                }
            }
            // On failure only a toast appears; toJoinLeagueResult keeps its old value.
            if (result is ResponseResult.Failed){
                ToastUtils.showShort(result.exception.errorInfo)
            }
        }
    }

    fun getLeagueRank(page: Int, keyword: String? = null) {
        viewModelScope.launch {
            val result = mExecutor.executeRequest {
                // The rank service takes keyword first and page second.
                mService.getLeagueRank(keyword, page)
            }
            if (result is ResponseResult.Success){
                result.data?.let {
                    _leagueRankList.postValue(it)
                }
            }
        }
    }

    class LeagueViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a new LeagueViewModel whatever modelClass is requested.
            return LeagueViewModel() as T
        }
    }
}
