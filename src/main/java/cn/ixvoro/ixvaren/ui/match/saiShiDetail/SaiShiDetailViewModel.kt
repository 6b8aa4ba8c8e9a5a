/*
 * Serves match-detail screens with data from the server. Each fetch method sends one EasyHttp
 * request with the caller's lifecycle owner. On success with a non-null body, the method assigns
 * that body to its own LiveData for screens to observe. Only the match detail is also saved,
 * through a DAO created on first use. On failure the error is printed, and toasted except for run
 * records; observers get no new value.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.objectbox.match.XianXiaSaiDetailDao
import cn.ixvoro.ixvaren.rpc.dto.SimulateRecordEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.MatchNewsPushEntity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.SaiShiDetailEntity
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

class SaiShiDetailViewModel: ViewModel() {

    /**
     * Writes stay inside this class behind read-only LiveData views. Assigning value rather than
     * postValue requires the callbacks to run on the main thread.
     */
    private val _detailsEntityLiveData = MutableLiveData<SaiShiDetailEntity>()

    val detailsEntityLiveData: LiveData<SaiShiDetailEntity>
        get() = _detailsEntityLiveData

    private val _simulateRecordLiveData = MutableLiveData<List<SimulateRecordEntity>>()
    val simulateRecordLiveData : LiveData<List<SimulateRecordEntity>> = _simulateRecordLiveData

    private val _matchNewsPushLiveData = MutableLiveData<List<MatchNewsPushEntity>>()
    val matchNewsPushLiveData: LiveData<List<MatchNewsPushEntity>> = _matchNewsPushLiveData


    private var _matchDao: XianXiaSaiDetailDao? = null

    /**
     * Created on first access and reused afterwards.
     */
    internal val matchDao: XianXiaSaiDetailDao
        get() {
            if (_matchDao == null) {
                _matchDao = XianXiaSaiDetailDao()
            }
            return _matchDao!!
        }

    fun getSaiShiDetail(lifecycleOwner: LifecycleOwner, gameId: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.saiShiDetail(gameId))
            .request(object : OnHttpListener<AppResponse<SaiShiDetailEntity>> {
                override fun onHttpSuccess(result: AppResponse<SaiShiDetailEntity>?) {
                    result?.data?.let {
                        // Both ids are stamped from the request argument before the entity is
                        // published and stored. For example, gameId 42 gives gameId 42 and id 42L.
                        it.gameId = gameId
                        it.id = gameId.toLong()
                        _detailsEntityLiveData.value = it // 将请求成功的数据存储在 MutableLiveData 中
                        // The entity is stored after observers are notified; a null body skips
                        // both steps.
                        matchDao.insertMyMatch(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showShort(e?.message)
                }

            })
    }

    /**
     * Posts the signup id with an empty string as the second argument. A failure is only printed,
     * with no toast.
     */
    fun getRoadSimulateRunRecord(lifecycleOwner: LifecycleOwner, signupId: String) {
        EasyHttp.post(lifecycleOwner)
            .api(MatchApi.getSimulatorRunRecord(signupId, ""))
            .request(object : OnHttpListener<AppResponse<List<SimulateRecordEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<SimulateRecordEntity>>?) {
                    result?.data?.let {
                        _simulateRecordLiveData.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

            })
    }

    /**
     * Each successful call replaces the previous list rather than appending to it, so a caller
     * that pages through news must merge the pages itself.
     */
    fun getMatchNewsList(lifecycleOwner: LifecycleOwner, gameId: String,page: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.matchNewsList(gameId,page))
            .request(object : OnHttpListener<AppResponse<List<MatchNewsPushEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<MatchNewsPushEntity>>?) {
                    result?.data?.let {
                        _matchNewsPushLiveData.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showShort(e?.message)
                }

            })
    }

}
