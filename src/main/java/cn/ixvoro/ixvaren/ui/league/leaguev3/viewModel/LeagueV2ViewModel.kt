/*
 * Holds the data for the league screens. Each request method sends one EasyHttp call bound to the
 * given LifecycleOwner and publishes the response's data into a private MutableLiveData. That data
 * is exposed read-only through a matching LiveData property. Requests share no state, so they can
 * be called in any order. A later call on the same method replaces the previous value, and a new
 * observer gets only the latest one. Failures are only printed, except in addTeam, so on failure
 * observers get no update at all.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.rpc.dto.AddTeamEntity
import cn.ixvoro.ixvaren.rpc.dto.HotGameEntity
import cn.ixvoro.ixvaren.rpc.dto.AddTeamEntity.Item
import cn.ixvoro.ixvaren.rpc.dto.ItraContributionEntity
import cn.ixvoro.ixvaren.rpc.dto.ItraContributionTabEntity
import cn.ixvoro.ixvaren.rpc.dto.LeagueActionEntity
import cn.ixvoro.ixvaren.rpc.dto.LeagueV2Entity
import cn.ixvoro.ixvaren.rpc.dto.PlayDescBean
import cn.ixvoro.ixvaren.rpc.request.LeagueApi

import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

class LeagueV2ViewModel : ViewModel()  {

    /**
     * 联赛列表
     */
    private val _leagueV2List = MutableLiveData<List<LeagueV2Entity>>()
     /**
      * This property is the same object typed as LiveData, so callers can observe it but cannot
      * set it.
      */
     val leagueV2List : LiveData<List<LeagueV2Entity>> = _leagueV2List

    fun getLeagueV2List(lifecycleOwner:LifecycleOwner)
    {
        EasyHttp.get(lifecycleOwner).api(LeagueApi.leagueV2List()).request(object : OnHttpListener<AppResponse<List<LeagueV2Entity>>> {
                override fun onHttpSuccess(result: AppResponse<List<LeagueV2Entity>>?) {
                    // A null response or null data leaves the previous list unchanged.
                    result?.data?.let {
                        // Assigning value dispatches right away and must happen on the main
                        // thread, because LiveData.setValue asserts that.
                        _leagueV2List.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 联赛活动
     */
    private val _lianSaiListData = MutableLiveData<List<LeagueActionEntity>>()
    val lianSaiListData:LiveData<List<LeagueActionEntity>> = _lianSaiListData

    fun getLeagueActionList(lifecycleOwner:LifecycleOwner){
        EasyHttp.get(lifecycleOwner).api(LeagueApi.leagueActionList()).request(object : OnHttpListener<AppResponse<List<LeagueActionEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<LeagueActionEntity>>?) {
                    result?.data?.let {
                        // postValue hands the update to the main thread. If several posts land
                        // before it runs, observers see only the last one.
                        _lianSaiListData.postValue(it)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 热门活动
     */
    private val _hotGameListData = MutableLiveData<List<HotGameEntity>>()
    val hotGameListData:LiveData<List<HotGameEntity>> = _hotGameListData

    fun getHotGameList(lifecycleOwner:LifecycleOwner){
        EasyHttp.get(lifecycleOwner).api(LeagueApi.hotGameList()).request(object : OnHttpListener<AppResponse<List<HotGameEntity>>> {
            override fun onHttpSuccess(result: AppResponse<List<HotGameEntity>>?) {
                result?.data?.let {
                    _hotGameListData.postValue(it)
                }

            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    /**
     * 赛事数据Tab
     */
    private val _tabListData = MutableLiveData<List<ItraContributionTabEntity>>()
    val tabListData:LiveData<List<ItraContributionTabEntity>> = _tabListData

    /**
     * manageId defaults to 0 and is passed unchanged to LeagueApi.
     */
    fun getItraContributionTabs(lifecycleOwner:LifecycleOwner,manageId:Int = 0){
        EasyHttp.get(lifecycleOwner)
            .api(LeagueApi.itraContributionTabs(manageId))
            .request(object : OnHttpListener<AppResponse<List<ItraContributionTabEntity>>> {
            override fun onHttpSuccess(result: AppResponse<List<ItraContributionTabEntity>>?) {
                result?.data?.let {
                    _tabListData.postValue(it)
                }

            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    /**
     * 赛事数据
     */
    private val _itraContributionListData = MutableLiveData<ItraContributionEntity>()
    val itraContributionListData:LiveData<ItraContributionEntity> = _itraContributionListData

    /**
     * Each page replaces the previous value instead of being appended. A screen that shows several
     * pages must collect them itself; for example, loading page 2 emits only page 2's entity.
     */
    fun getItraContributionList(lifecycleOwner:LifecycleOwner, leagueTeamId:Int = 0 ,page:Int = 1){
        EasyHttp.get(lifecycleOwner).api(LeagueApi.itraContributionList(leagueTeamId,page)).request(object : OnHttpListener<AppResponse<ItraContributionEntity>> {
            override fun onHttpSuccess(result: AppResponse<ItraContributionEntity>?) {
                result?.data?.let {
                    _itraContributionListData.postValue(it)
                }

            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    /**
     * 加入战队列表
     */

    private val _addTeamList = MutableLiveData<List<Item>>()
    val addTeamList:LiveData<List<Item>> = _addTeamList

    fun getAddTeamList(lifecycleOwner:LifecycleOwner, page:Int = 1, name:String? = null){
        EasyHttp.get(lifecycleOwner).api(LeagueApi.addTeamList(page,name)).request(object : OnHttpListener<AppResponse<AddTeamEntity>> {
            override fun onHttpSuccess(result: AppResponse<AddTeamEntity>?) {
                // Unlike the other callbacks, this one has no null check. A null response or null
                // data sets null, so observers of addTeamList must accept a null list.
                val list = result?.data?.data
                _addTeamList.value = list
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    /**
     *  加入战队
     */
    private val _addTeam = MutableLiveData<Boolean>()
    val addTeam:LiveData<Boolean> = _addTeam

    fun addTeam(lifecycleOwner:LifecycleOwner, leagueTeamsManageId:Int){
        EasyHttp.post(lifecycleOwner).api(LeagueApi.addTeam(leagueTeamsManageId)).request(object : OnHttpListener<AppResponse<String>> {
            override fun onHttpSuccess(result: AppResponse<String>?) {
                result?.data?.let {
                    // The value is true only when data is exactly "success", and only then does
                    // the toast show. Any other string emits false with no toast. Null data emits
                    // nothing.
                    _addTeam.value = it == "success"
                    if(it == "success"){
                        ToastUtils.showShort("申请成功")
                    }

                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
                // On failure this method shows the exception message as a toast and leaves
                // _addTeam untouched, so observers receive neither true nor false.
                ToastUtils.showShort(e?.message)
            }
        })
    }

    /**
     *  玩法说明
     */
    private val _playDesc = MutableLiveData<PlayDescBean>()
    val playDesc:LiveData<PlayDescBean> = _playDesc

    fun getPlayDesc(lifecycleOwner:LifecycleOwner){
        EasyHttp.get(lifecycleOwner).api(LeagueApi.playDesc()).request(object : OnHttpListener<AppResponse<PlayDescBean>> {
            override fun onHttpSuccess(result: AppResponse<PlayDescBean>?) {
                result?.data?.let {
                    _playDesc.value = it
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    /**
     *  删除战队
     */

    private val _deleteTeam = MutableLiveData<String>()
    val deleteTeam:LiveData<String> = _deleteTeam

    /**
     * The server's raw string is published without any interpretation, so observers decide what
     * counts as success.
     */
    fun deleteTeam(lifecycleOwner:LifecycleOwner, id:String){
        EasyHttp.post(lifecycleOwner).api(LeagueApi.deleteTeam(id)).request(object : OnHttpListener<AppResponse<String>> {
            override fun onHttpSuccess(result: AppResponse<String>?) {
                result?.data?.let {
                    _deleteTeam.value = it
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    /**
     *  更新战队名称
     */
    private val _updateTeamName = MutableLiveData<String>()
    val updateTeamName:LiveData<String> = _updateTeamName

    fun updateTeamName(lifecycleOwner:LifecycleOwner, id:String,name:String){
        // The method takes id then name, but passes them to LeagueApi.updateTeamName with name
        // first.
        EasyHttp.post(lifecycleOwner).api(LeagueApi.updateTeamName(name,id)).request(object : OnHttpListener<AppResponse<String>> {
            override fun onHttpSuccess(result: AppResponse<String>?) {
                result?.data?.let {
                    _updateTeamName.value = it
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }
}
