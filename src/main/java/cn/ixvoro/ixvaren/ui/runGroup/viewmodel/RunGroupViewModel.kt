/*
 * Wraps the run-group HTTP endpoints for the screens that observe this ViewModel. Each request
 * method sends one EasyHttp GET or POST tied to the given LifecycleOwner. On success it posts the
 * response's `data` into a private MutableLiveData, which screens read through a read-only
 * LiveData getter. Several LiveData are fed by more than one method (quit and dissolve, the two
 * custom-set loaders, the two update calls), so an observer sees only the latest value and cannot
 * tell which call produced it. uploadQiNiu differs from the rest: it shows a wait dialog, starts
 * an image upload in the background and relays the uploader's own LiveData result into
 * `_qiNiuResult`.
 */
package cn.ixvoro.ixvaren.ui.runGroup.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.ixvoro.ixvaren.rpc.AvatarModifyManager
import cn.ixvoro.ixvaren.rpc.dto.CreateRunGroupInfo
import cn.ixvoro.ixvaren.rpc.dto.FindRunGroupEntity
import cn.ixvoro.ixvaren.rpc.dto.PrefectureBean
import cn.ixvoro.ixvaren.rpc.dto.RunGroupCustomSetInfo
import cn.ixvoro.ixvaren.rpc.dto.RunGroupDetailBtn
import cn.ixvoro.ixvaren.rpc.dto.RunGroupItemEntity
import cn.ixvoro.ixvaren.rpc.dto.RunGroupLeaderInfo
import cn.ixvoro.ixvaren.rpc.dto.RunGroupManageInfo
import cn.ixvoro.ixvaren.rpc.dto.RunGroupMessageEntity
import cn.ixvoro.ixvaren.rpc.dto.RunGroupMessageItem
import cn.ixvoro.ixvaren.rpc.request.RunGroupApi
import cn.brimetec.chat.kit.event.RefreshRunGroupMsgEvent

import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import org.greenrobot.eventbus.EventBus

class RunGroupViewModel : BaseViewModel() {

    /**
     * Set only by getMyRunGroupList; each success replaces the whole list rather than appending to
     * it.
     */
    private val _myRunGroupList = MutableLiveData<List<RunGroupItemEntity>>()

    val myRunGroupList: LiveData<List<RunGroupItemEntity>>
        get() = _myRunGroupList

    /**
     * Holds only the most recent page returned by getHotRunGroupList, so any merging of pages must
     * be done by the observer.
     */
    private val _hotRunGroupList = MutableLiveData<FindRunGroupEntity>()

    val hotRunGroupList: LiveData<FindRunGroupEntity>
        get() = _hotRunGroupList

    /**
     * Same paging rule as the hot list: each getCityRunGroupList success overwrites the previous
     * page.
     */
    private val _cityRunGroupList = MutableLiveData<FindRunGroupEntity>()

    val cityRunGroupList: LiveData<FindRunGroupEntity>
        get() = _cityRunGroupList

    /**
     * Carries the created group with the caller's own `myLat`/`myLng` copied onto it by
     * createRunGroup.
     */
    private val _createRunGroup = MutableLiveData<RunGroupItemEntity>()

    val createRunGroup: LiveData<RunGroupItemEntity>
        get() = _createRunGroup

    private val _getRunGroupInfo = MutableLiveData<CreateRunGroupInfo>()

    val getRunGroupInfo: LiveData<CreateRunGroupInfo>
        get() = _getRunGroupInfo

    /**
     * Receives true whenever the check response has any non-null data; the data's own value is not
     * read, and nothing is posted on failure or null data.
     */
    private val _checkRunGroup = MutableLiveData<Boolean>()

    val checkRunGroup: LiveData<Boolean>
        get() = _checkRunGroup

    /**
     * Carries the server's boolean from createRunGroupCheck as is.
     */
    private val _checkCreateRunGroup = MutableLiveData<Boolean>()

    val checkCreateRunGroup: LiveData<Boolean>
        get() = _checkCreateRunGroup

    /**
     * Shared by runGroupCustomSet and getRunGroupCustomSet; whichever response arrives last is
     * what observers see.
     */
    private val _runGroupCustomSet = MutableLiveData<MutableList<RunGroupCustomSetInfo>>()
    val runGroupCustomSet: LiveData<MutableList<RunGroupCustomSetInfo>>
        get() = _runGroupCustomSet

    private val _runGroupLeaderInfo = MutableLiveData<RunGroupLeaderInfo>()
    val runGroupLeaderInfo: LiveData<RunGroupLeaderInfo>
        get() = _runGroupLeaderInfo

    /**
     * Filled only by the Success branch of uploadQiNiu with the uploader's result string.
     */
    private val _qiNiuResult = MutableLiveData<String>()

    val qiNiuResult: LiveData<String>
        get() = _qiNiuResult

    /**
     * Filled by getArea only when `ptype` is 1; every other `ptype` fills `_getCityList` instead.
     */
    private val _getProvinceList = MutableLiveData<List<PrefectureBean>>()

    val getProvinceList: LiveData<List<PrefectureBean>>
        get() = _getProvinceList

    private val _getCityList = MutableLiveData<List<PrefectureBean>>()

    val getCityList: LiveData<List<PrefectureBean>>
        get() = _getCityList

    private val _getRunGroupBtn = MutableLiveData<RunGroupDetailBtn>()

    val getRunGroupBtn: LiveData<RunGroupDetailBtn>
        get() = _getRunGroupBtn

    private val _getRunGroupManageInfo = MutableLiveData<RunGroupManageInfo>()

    val getRunGroupManageInfo: LiveData<RunGroupManageInfo>
        get() = _getRunGroupManageInfo

    /**
     * Shared by quitRunGroup and dissolveRunGroup; both post false on network failure, so one
     * observer handles leaving and dissolving alike.
     */
    private val _quitRunGroup = MutableLiveData<Boolean>()

    val quitRunGroup: LiveData<Boolean>
        get() = _quitRunGroup

    /**
     * Shared by updateGroupCustomSet and updateRunGroupInfo; only updateRunGroupInfo posts false
     * when the request fails.
     */
    private val _updateRunGroupInfo = MutableLiveData<Boolean>()

    val updateRunGroupInfo: LiveData<Boolean>
        get() = _updateRunGroupInfo

    /**
     * Receives only the inner `data` list of each RunGroupMessageEntity, not the wrapper.
     */
    private val _runGroupMessageList = MutableLiveData<List<RunGroupMessageItem>>()

    val runGroupMessageList: LiveData<List<RunGroupMessageItem>>
        get() = _runGroupMessageList

    /**
     * `result?.data?.let` skips the post when the response or its data is null, so an empty reply
     * leaves the LiveData unchanged. Inside `let`, `it` is already non-null, so the `!!` never
     * throws. postValue hands the value to the main thread; if two posts land before it runs, only
     * the last one is delivered.
     */
    fun getMyRunGroupList(lifecycleOwner: LifecycleOwner){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getMyRunGroup())
            .request(object : OnHttpListener<AppResponse<List<RunGroupItemEntity>?>> {
                override fun onHttpSuccess(result: AppResponse<List<RunGroupItemEntity>?>?) {
                    result?.data?.let {
                        _myRunGroupList.postValue(it!!)
                    }
                }

                // The failure is only printed; the LiveData keeps its previous value and observers
                // get no signal.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * `page` is passed through unchanged; the observer receives one FindRunGroupEntity per call.
     */
    fun getHotRunGroupList(lifecycleOwner: LifecycleOwner,page: Int){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getHotRunGroup(page))
            .request(object : OnHttpListener<AppResponse<FindRunGroupEntity?>> {
                override fun onHttpSuccess(result: AppResponse<FindRunGroupEntity?>?) {
                    result?.data?.let {
                        _hotRunGroupList.postValue(it!!)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Same as getHotRunGroupList, with `cityCode` also passed to the endpoint.
     */
    fun getCityRunGroupList(lifecycleOwner: LifecycleOwner,page: Int,cityCode: String){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getCityRunGroup(page,cityCode))
            .request(object : OnHttpListener<AppResponse<FindRunGroupEntity?>> {
                override fun onHttpSuccess(result: AppResponse<FindRunGroupEntity?>?) {
                    result?.data?.let {
                        _cityRunGroupList.postValue(it!!)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Sends the full CreateRunGroupInfo to the check endpoint; observers of checkRunGroup only
     * ever receive true.
     */
    fun checkRunGroup(lifecycleOwner: LifecycleOwner,info: CreateRunGroupInfo){
        EasyHttp.post(lifecycleOwner)
            .api(RunGroupApi.checkRunGroup(info))
            .request(object : OnHttpListener<AppResponse<Boolean?>> {
                override fun onHttpSuccess(result: AppResponse<Boolean?>?) {
                    result?.data?.let {
                        _checkRunGroup.postValue(true)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Before posting, the response entity is mutated so its `myLat`/`myLng` match the request's.
     * The observer therefore gets the caller's position even though the server reply is the source
     * of the rest.
     */
    fun createRunGroup(lifecycleOwner: LifecycleOwner,info: CreateRunGroupInfo){
        EasyHttp.post(lifecycleOwner)
            .api(RunGroupApi.createRunGroup(info))
            .request(object : OnHttpListener<AppResponse<RunGroupItemEntity?>> {
                override fun onHttpSuccess(result: AppResponse<RunGroupItemEntity?>?) {
                    result?.data?.let {
                        it!!.myLat = info.myLat
                        it!!.myLng = info.myLng
                        _createRunGroup.postValue(it!!)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * `isDisable` is passed to the endpoint as a string; the resulting list goes to the same
     * LiveData as getRunGroupCustomSet.
     */
    fun runGroupCustomSet(lifecycleOwner: LifecycleOwner,runGroupId: String?,isDisable: String){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getRunGroupCustomSet(runGroupId,isDisable))
            .request(object : OnHttpListener<AppResponse<MutableList<RunGroupCustomSetInfo>?>> {
                override fun onHttpSuccess(result: AppResponse<MutableList<RunGroupCustomSetInfo>?>?) {
                    result?.data?.let {
                        _runGroupCustomSet.postValue(it!!)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Uses a different endpoint from runGroupCustomSet (no `isDisable`) but posts into the same
     * `_runGroupCustomSet`.
     */
    fun getRunGroupCustomSet(lifecycleOwner: LifecycleOwner,runGroupId: String?){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getRunGroupCustomSetInfo(runGroupId))
            .request(object : OnHttpListener<AppResponse<MutableList<RunGroupCustomSetInfo>?>> {
                override fun onHttpSuccess(result: AppResponse<MutableList<RunGroupCustomSetInfo>?>?) {
                    result?.data?.let {
                        _runGroupCustomSet.postValue(it!!)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Posts the server's boolean into `_updateRunGroupInfo`. On failure nothing is posted here,
     * unlike updateRunGroupInfo, so an observer waiting for false will not get it from this call.
     */
    fun updateGroupCustomSet(lifecycleOwner: LifecycleOwner,runGroupId: String?,selectItemData: List<RunGroupCustomSetInfo>){
        EasyHttp.post(lifecycleOwner)
            .api(RunGroupApi.updateRunGroupCustomSet(runGroupId,selectItemData))
            .request(object : OnHttpListener<AppResponse<Boolean?>> {
                override fun onHttpSuccess(result: AppResponse<Boolean?>?) {
                    result?.data?.let {
                        _updateRunGroupInfo.postValue(it!!)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Takes no group id; the leader info comes from the endpoint alone.
     */
    fun runGroupLeaderInfo(lifecycleOwner: LifecycleOwner){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getRunGroupLeader())
            .request(object : OnHttpListener<AppResponse<RunGroupLeaderInfo?>> {
                override fun onHttpSuccess(result: AppResponse<RunGroupLeaderInfo?>?) {
                    result?.data?.let {
                        _runGroupLeaderInfo.postValue(it!!)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * The wait dialog is shown on the calling thread before any upload work starts, and it is
     * dismissed on the first result of any kind. Each call creates a new AvatarModifyManager and a
     * new observer. Because the observer is tied to `activity`, it stops when that activity is
     * destroyed.
     */
    fun uploadQiNiu(activity: AppCompatActivity, imgPath: String) {
        var dialog: BaseDialog? = null
        dialog = WaitDialog.Builder(activity)
            .show()

        // The upload is started first and observed afterwards. LiveData replays its latest value
        // to a newly active observer, so a result that was set before `observe` ran is still
        // delivered.
        executeIO {
            val manager = AvatarModifyManager()
            manager.upload(imgPath, mExecutor, "run_group")
            executeDefault {
                // LiveData.observe must be called on the main thread, so the block passed to
                // executeDefault has to run there.
                manager.uploadResultLiveData.observe(activity) {
                    dialog?.dismiss()
                    when (it) {
                        is AvatarModifyManager.UploadResult.Error -> {
                            // Error shows the message carried by the result; Failed shows a fixed
                            // text. Neither branch posts to `_qiNiuResult`, so observers see
                            // nothing on failure.
                            ToastUtils.showShort(it.result)
                        }
                        is AvatarModifyManager.UploadResult.Failed -> {
                            ToastUtils.showShort("图片上传失败")
                        }
                        is AvatarModifyManager.UploadResult.Success -> {
                            // This is the only place `_qiNiuResult` is set.
                            _qiNiuResult.postValue(it.result)
                        }
                    }
                }
            }
        }
    }

    /**
     * `pid` may be null and is passed through unchanged. Routing depends only on the `ptype`
     * captured by this call, so a province response and a city response can arrive in either order
     * without landing in the wrong LiveData.
     */
    fun getArea(lifecycleOwner: LifecycleOwner,pid: Int?,ptype: Int){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getArea(pid,ptype))
            .request(object : OnHttpListener<AppResponse<List<PrefectureBean>?>> {
                override fun onHttpSuccess(result: AppResponse<List<PrefectureBean>?>?) {
                    result?.data?.let {
                        // ptype 1 requests provinces, anything else cities
                        if(ptype == 1){
                            _getProvinceList.postValue(it!!)
                        }else{
                            _getCityList.postValue(it!!)
                        }
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * `runGroupId` and `webviewUrl` are both nullable and are forwarded unchanged to the endpoint.
     */
    fun getRunGroupBtn(lifecycleOwner: LifecycleOwner,runGroupId: String?,webviewUrl: String?){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getRunGroupBtn(runGroupId,webviewUrl))
            .request(object : OnHttpListener<AppResponse<RunGroupDetailBtn?>> {
                override fun onHttpSuccess(result: AppResponse<RunGroupDetailBtn?>?) {
                    result?.data?.let {
                        _getRunGroupBtn.postValue(it!!)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Posts the manage info for one group; a null `runGroupId` is forwarded as is.
     */
    fun getRunGroupManageInfo(lifecycleOwner: LifecycleOwner,runGroupId: String?){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getRunGroupManageInfo(runGroupId))
            .request(object : OnHttpListener<AppResponse<RunGroupManageInfo?>> {
                override fun onHttpSuccess(result: AppResponse<RunGroupManageInfo?>?) {
                    result?.data?.let {
                        _getRunGroupManageInfo.postValue(it!!)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * A success posts the server's boolean, which can itself be false, and a failure posts false.
     * An observer therefore receives a value in every case except a reply whose data is null.
     */
    fun quitRunGroup(lifecycleOwner: LifecycleOwner,runGroupId: String?){
        EasyHttp.post(lifecycleOwner)
            .api(RunGroupApi.quitRunGroup(runGroupId))
            .request(object : OnHttpListener<AppResponse<Boolean?>> {
                override fun onHttpSuccess(result: AppResponse<Boolean?>?) {
                    result?.data?.let {
                        _quitRunGroup.postValue(it!!)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    _quitRunGroup.postValue(false)
                }
            })
    }

    /**
     * `joinInfoReview` is sent unchanged. No LiveData or event is produced on either outcome, so
     * callers get no result from this method.
     */
    fun updateRunGroupJoin(lifecycleOwner: LifecycleOwner,runGroupId: String?,joinInfoReview: Int){
        EasyHttp.post(lifecycleOwner)
            .api(RunGroupApi.updateRunGroupJoin(runGroupId,joinInfoReview))
            .request(object : OnHttpListener<AppResponse<Boolean?>> {
                override fun onHttpSuccess(result: AppResponse<Boolean?>?) {
                    result?.data?.let {

                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Reports through `_quitRunGroup`, with the same success and failure rules as quitRunGroup.
     */
    fun dissolveRunGroup(lifecycleOwner: LifecycleOwner,runGroupId: String?){
        EasyHttp.post(lifecycleOwner)
            .api(RunGroupApi.dissolveRunGroup(runGroupId))
            .request(object : OnHttpListener<AppResponse<Boolean?>> {
                override fun onHttpSuccess(result: AppResponse<Boolean?>?) {
                    result?.data?.let {
                        _quitRunGroup.postValue(it!!)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    _quitRunGroup.postValue(false)
                }
            })
    }

    /**
     * Loads the group into a CreateRunGroupInfo, the same type that updateRunGroupInfo sends back.
     */
    fun getRunGroupInfo(lifecycleOwner: LifecycleOwner,runGroupId: String?){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getRunGroupInfo(runGroupId))
            .request(object : OnHttpListener<AppResponse<CreateRunGroupInfo?>> {
                override fun onHttpSuccess(result: AppResponse<CreateRunGroupInfo?>?) {
                    result?.data?.let {
                        _getRunGroupInfo.postValue(it!!)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Unlike updateGroupCustomSet, a failure here posts false, so the observer learns of network
     * errors from this call.
     */
    fun updateRunGroupInfo(lifecycleOwner: LifecycleOwner, info: CreateRunGroupInfo){
        EasyHttp.post(lifecycleOwner)
            .api(RunGroupApi.updateRunGroupInfo(info))
            .request(object : OnHttpListener<AppResponse<Boolean?>> {
                override fun onHttpSuccess(result: AppResponse<Boolean?>?) {
                    result?.data?.let {
                        _updateRunGroupInfo.postValue(it!!)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    _updateRunGroupInfo.postValue(false)
                }
            })
    }

    /**
     * `page`, `type` and `runningGroupId` go straight to the endpoint. Only the entity's `data`
     * list is posted; any other field of RunGroupMessageEntity is dropped.
     */
    fun getRunGroupMessageList(lifecycleOwner: LifecycleOwner, page: Int, type: Int, runningGroupId: String){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.getRunGroupMessageList(page, type, runningGroupId))
            .request(object : OnHttpListener<AppResponse<RunGroupMessageEntity?>> {
                override fun onHttpSuccess(result: AppResponse<RunGroupMessageEntity?>?) {
                    result?.data?.let {
                        _runGroupMessageList.postValue(it!!.data)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Instead of a LiveData, a success broadcasts RefreshRunGroupMsgEvent on the default EventBus,
     * so every registered subscriber can reload its message state. The event fires for any
     * non-null data, including false.
     */
    fun runGroupMessageRead(lifecycleOwner: LifecycleOwner, running_group_message_id: String){
        EasyHttp.post(lifecycleOwner)
            .api(RunGroupApi.runGroupMessageRead(running_group_message_id))
            .request(object : OnHttpListener<AppResponse<Boolean?>> {
                override fun onHttpSuccess(result: AppResponse<Boolean?>?) {
                    result?.data?.let {
                        EventBus.getDefault().post(RefreshRunGroupMsgEvent())
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Posts the server's boolean as is, whether true or false; failure and null data post nothing.
     */
    fun createRunGroupCheck(lifecycleOwner: LifecycleOwner){
        EasyHttp.get(lifecycleOwner)
            .api(RunGroupApi.createRunGroupCheck())
            .request(object : OnHttpListener<AppResponse<Boolean?>> {
                override fun onHttpSuccess(result: AppResponse<Boolean?>?) {
                    result?.data?.let {
                        _checkCreateRunGroup.postValue(it!!)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * The response is typed as Any and is ignored on success; failures are only printed.
     */
    fun shareRunGroupToPoint(lifecycleOwner: LifecycleOwner,runGroupId: String?){
        EasyHttp.post(lifecycleOwner)
            .api(RunGroupApi.shareRunGroupToPoint(runGroupId))
            .request(object : OnHttpListener<AppResponse<Any?>> {
                override fun onHttpSuccess(result: AppResponse<Any?>?) {
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }
}
