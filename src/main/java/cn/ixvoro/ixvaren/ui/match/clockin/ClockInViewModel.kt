/*
 * Runs the clock-in screen of an offline match. It loads the match entry, the checkpoint (CP) list
 * and related records from the network and from local stores, and publishes each through a private
 * MutableLiveData paired with a public read-only LiveData that the screen observes. Punching a CP
 * posts a record, stores it locally (either as sent or as an offline fallback), waits a second and
 * then refreshes the CP list; after the last CP the refresh retries a bounded number of times.
 * reUploadPunchOut resends stored unsent records and scan-code records, and getNotBroadcast runs a
 * repeating poll for voice prompts until onCleared cancels it.
 */
package cn.ixvoro.ixvaren.ui.match.clockin

import android.content.Context
import android.view.Gravity
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.db.ScanCodeManager
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import cn.ixvoro.ixvaren.db.bean.PcClockEntity
import cn.ixvoro.ixvaren.db.bean.PunchOutRecordEntity
import cn.ixvoro.ixvaren.objectbox.match.PunchOutRecordDao
import cn.ixvoro.ixvaren.objectbox.match.XianXiaSaiDetailDao
import cn.ixvoro.ixvaren.repository.flow.ConfluenceUtil
import cn.ixvoro.ixvaren.repository.match.ClockInRepo
import cn.ixvoro.ixvaren.rpc.dto.Contact
import cn.ixvoro.ixvaren.rpc.dto.Data
import cn.ixvoro.ixvaren.rpc.dto.HelpPhoneEntity
import cn.ixvoro.ixvaren.rpc.dto.InfoData
import cn.ixvoro.ixvaren.rpc.dto.MatchInfoBean
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import cn.ixvoro.ixvaren.rpc.dto.TtsEntity
import cn.ixvoro.ixvaren.rpc.exception.ResultException
import cn.ixvoro.ixvaren.rpc.request.ClockInApi
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.SosApi
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.match.QRcodeActivity
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionVM
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.SignupsEntity
import cn.ixvoro.ixvaren.ui.punchout.PunchOutActivity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.ui.sos.RescueReasonActivity
import cn.ixvoro.ixvaren.ui.sos.SosMapActivity
import cn.ixvoro.ixvaren.ui.sos.TelephoneActivity
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.TTSUtilsSort
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.net.AppResponse
import com.dortaza.net.NetConstant
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

class ClockInViewModel : ViewModel() {
    private val _offlineEntityLiveData = MutableLiveData<OfflineEntity>()
    val offlineEntityLiveData: LiveData<OfflineEntity> = _offlineEntityLiveData

    /**
     * Holds the wall-clock time of the latest refresh request in milliseconds; observers react to
     * each new value, not to its size.
     */
    private val _onRefreshTime = MutableLiveData<Long>()
    val onRefreshTime: LiveData<Long> = _onRefreshTime

    /**
     * Null entries are dropped and only CPs with is_report == 0 are kept. The first element is
     * treated as the start and the last as the finish by isRunStart, isRunEnd and uploadPunchOut.
     */
    private val _cpPointsLiveData = MutableLiveData<List<CpResultFinal>>()
    val cpPointsLiveData: LiveData<List<CpResultFinal>> = _cpPointsLiveData

    /**
     * The whole response entity, including the unfiltered cp_result_final list.
     */
    private val _cpDataLiveData = MutableLiveData<PcClockEntity>()
    val cpDataLiveData: LiveData<PcClockEntity> = _cpDataLiveData

    /**
     * Set to the current milliseconds when the first CP of the filtered list is punched
     * successfully online.
     */
    private val _gunTime = MutableLiveData<Long>()
    val gunTime: LiveData<Long> = _gunTime

    private val _matchInfoLiveData = MutableLiveData<MatchInfoBean>()
    val matchInfoLiveData: LiveData<MatchInfoBean> = _matchInfoLiveData

    private val _signPackageLiveData = MutableLiveData<SignupsEntity>()
    val signPackageLiveData: LiveData<SignupsEntity> = _signPackageLiveData

    /**
     * Set to true after a punch is stored, whether it was sent or kept offline, but not when the
     * server answers with the repeated-punch code.
     */
    private val _clockedLiveData = MutableLiveData<Boolean>()
    val clockedLiveData: LiveData<Boolean> = _clockedLiveData

    /**
     * Written only when the retry loop in getCPsAfterLastClocked stops, so observers see one final
     * snapshot instead of each retry.
     */
    private val _cpAfterLastClockedLiveData = MutableLiveData<PcClockEntity>()//打完最后一个CP点后，重新拉取的CP点数据
    val cpAfterLastClockedLiveData: LiveData<PcClockEntity> = _cpAfterLastClockedLiveData

    //数据模型
    private var clockInRepo: ClockInRepo? = null
    /**
     * Created lazily in reUploadPunchOut; if construction throws it stays null and no unsent
     * records are read.
     */
    private var dao: PunchOutRecordDao? = null
    /**
     * Written only by getSignupMatchInfo; openRankingList passes it on as it is, even when it is
     * null.
     */
    private var rankListLink: String? = null
    private var scanCodeManager: ScanCodeManager? = null
    /**
     * Handle of the repeating voice-prompt poll; each getNotBroadcast call replaces it, and
     * onCleared cancels it.
     */
    private var getNotBroadcastTask: ThreadUtils.SimpleTask<Int>? = null
    /**
     * Copy of the contacts from the latest valid offline entity. It stays null until
     * getOfflineTesting delivers one, and the SOS jumps and the phone dialog read it.
     */
    private var contact: ArrayList<Contact>? = null

    /**
     * Last signup id given to getOfflineTesting or getCPClocks. getCPsAfterLastClocked and the
     * refresh after a punch use this field, not a parameter.
     */
    private var signupId: Int = 0

    fun updateRefreshTime() {
        _onRefreshTime.value = System.currentTimeMillis()
    }

    // 合并本地与远端的线下赛检测结果
    fun getOfflineTesting(signupId: Int) {
        // Stored before launching so that later refreshes without a signup argument target this
        // signup.
        this.signupId = signupId
        viewModelScope.launch {
            // The repository is created on the first call and reused by every later call.
            if (clockInRepo == null) {
                clockInRepo = ClockInRepo()
            }
            val result = ConfluenceUtil.confluence(
                this@ClockInViewModel, clockInRepo!!.localOfflineTestingFlow(
                    signupId.toLong()
                ), clockInRepo!!.remoteOfflineTestingFlow(signupId.toLong())
            )
            // Each merged value with a positive id is accepted. Its gameEndTimeStamp is saved in
            // MMKV, its contacts replace the contact field, and the entity is published. A null
            // value or an id of 0 or less is only logged, and earlier values stay in place.
            result.collect {
                if (it != null && it.id > 0) {
                    MMKV.defaultMMKV().encode("gameEndTimeStamp", it.gameEndTimeStamp)
                    // A null contact list resets the field to null, so showPhoneDialog then
                    // reports that no phone is configured.
                    contact = it.contact?.let { c -> ArrayList(c) }
                    _offlineEntityLiveData.value = it
                } else {
                    LogUtils.w("线下赛检测返回结果为null")
                }
            }
        }
    }

    // 拉取打卡点列表，只保留 is_report 为 0 的点
    fun getCPClocks(lifecycleOwner: LifecycleOwner?, signupId: Int, isManual: Boolean = false) {
        // Overwrites the shared field, so getCPsAfterLastClocked also queries this signup
        // afterwards.
        this.signupId = signupId
        EasyHttp.get(lifecycleOwner).api(MatchApi.getMyCpresult(signupId)).request(object :
            OnHttpListener<AppResponse<PcClockEntity>> {
            override fun onHttpSuccess(result: AppResponse<PcClockEntity>?) {
                // With no data, the cached lists keep their values and only a manual refresh shows
                // a toast.
                if (result?.data != null) {
                    val data = result.data
                    // If cp_result_final is null, the filtered list keeps its old value while
                    // cpDataLiveData still updates. Example: [A(is_report 0), null, B(is_report
                    // 1), C(is_report 0)] becomes [A, C].
                    data!!.cp_result_final?.let {
                        _cpPointsLiveData.value = it.filterNotNull().filter { crf ->
                            crf.is_report == 0
                        }
                    }
                    _cpDataLiveData.value = data!!
                    if (isManual) ToastUtils.showShort("刷新成功")
                } else {
                    if (isManual) ToastUtils.showShort("未获取到打卡点信息")
                }
            }

            // Failures show a toast whether or not the refresh was manual.
            override fun onHttpFail(e: Exception?) {
                if (e != null) {
                    e.printStackTrace()
                }
                ToastUtils.showShort(e?.message)
            }

        })
    }

    /**
     * Empty or unloaded list gives false; with a single CP, start and end test the same point.
     */
    fun isRunStart() : Boolean {
        return  _cpPointsLiveData.value?.firstOrNull()?.run { this.status >= 1 } ?: false
    }

    fun isRunEnd() : Boolean {
        return  _cpPointsLiveData.value?.lastOrNull()?.run { this.status >= 1  } ?: false
    }

    fun setGunTime(time: Long) {
        _gunTime.value = time
    }

    /**
     * Asks the server for the help state of this signup and routes by call_help.status. 50 and 0
     * open the map screen with help_id, 100 and 200 open the telephone screen with the volunteers,
     * 300 opens the map screen with only the value 1, and -1 opens the reason screen. Any other
     * status, or missing data, does nothing.
     */
    fun jumpSOS(activity: AppCompatActivity, signupId: Int) {
        EasyHttp.get(activity).api(SosApi.getHelpPhoneApi(signupId)).request(object :
            OnHttpListener<AppResponse<HelpPhoneEntity>> {
            override fun onHttpSuccess(result: AppResponse<HelpPhoneEntity>?) {
                if (result != null) {
                    if (result.data != null) {
                        val data = result.data
                        val code = data!!.call_help?.status
                        when (code) {
                            50 -> SosMapActivity.forward(
                                activity,
                                signupId,
                                contact,
                                data.call_help?.help_id,
                            )
                            100, 200 -> TelephoneActivity.forward(
                                activity, signupId, contact, data.volunteers
                            )
                            0 -> SosMapActivity.forward(
                                activity, signupId, contact, data.call_help?.help_id
                            )
                            300 -> SosMapActivity.forward(
                                activity,
                                1
                            )
                            -1 -> RescueReasonActivity.forward(
                                activity,
                                signupId,
                                contact
                            )
                        }
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
                if (e != null) {
                    e.printStackTrace()
                }
                ToastUtils.showShort(e?.message)
            }

        })
    }

    /**
     * Each menu row is built as "name mobile" in the same order as contact, so the selected
     * position indexes straight back into that list.
     */
    fun showPhoneDialog(context: Context) {
        if (contact == null || contact!!.isEmpty()) {
            ToastUtils.showShort("未配置电话")
            return
        }
        val list: MutableList<String?> = ArrayList()
        for (i in contact!!) {
            list.add(i.name + " " + i.mobile)
        }
        MenuDialog.Builder(context)
            .setGravity(Gravity.BOTTOM)
            .setList(list)
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onSelected(dialog: BaseDialog, position: Int, data: String) {
                    contact?.let { PhoneUtils.dial(it[position].mobile) }
                }
            })
            .show()
    }

    /**
     * Does nothing until an offline entity has been loaded. cp_type 1 opens the QR scan screen and
     * needs a positive game_id; cp_type 2 opens the punch-out screen and needs a non-empty cp_pos;
     * any other type only shows a toast.
     */
    fun forwardClockIn(activity: AppCompatActivity, ) {
        _offlineEntityLiveData.value?.let {
            when(it.cp_type ) {
                1-> {
                    if (it.game_id > 0) {
                        QRcodeActivity.forward(activity, it.game_id, it.id.toInt())
                    } else {
                        ToastUtils.showShort("赛事信息不存在")
                    }
                }
                2 -> {
                    if (!it.cp_pos.isNullOrEmpty()) {
                        PunchOutActivity.open(activity, it)
                    } else {
                        ToastUtils.showShort("没有可打卡的CP点")
                    }
                }
                else -> ToastUtils.showShort("打卡类型无效")
            }
        }
    }

    @Deprecated("旧接口，弃用", ReplaceWith("getSignPackageInfo(signupId)"))
    private fun getSignupMatchInfo(lifecycleOwner: LifecycleOwner?, signupId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            EasyHttp.post(lifecycleOwner).api(MatchApi.getSignupMatchInfo(signupId))
                .request(object : OnHttpListener<AppResponse<MatchInfoBean?>?> {
                    override fun onHttpSuccess(result: AppResponse<MatchInfoBean?>?) {
                        if (result != null) {
                            if (result.data != null) {
                                rankListLink = result.data!!.result_list
                                _matchInfoLiveData.setValue(result.data)
                            }
                        }
                    }

                    override fun onHttpFail(e: Exception?) {
                        if (e != null) {
                            e.printStackTrace()
                        }
                        ToastUtils.showShort(e?.message)
                    }

                })
        }
    }

    /**
     * Opens the ranking page with rankListLink as stored, or null if none was stored.
     */
    fun openRankingList(activity: AppCompatActivity) {
        TitleWebViewActivity.forward(activity, rankListLink, "比赛榜单", false)
    }

    /**
     * Reads gameId from EasyStorer (default 0), loads that match from the local store and picks
     * the signup whose id matches. postValue is used because this runs on the IO dispatcher. If no
     * match or signup is found, nothing is posted.
     */
    fun getSignPackageInfo(signupId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val m = XianXiaSaiDetailDao()
            val gameId = EasyStorer.get("gameId", 0) as Number
            val myMatch = m.getMyMatch(gameId.toInt())
            val list = myMatch?.signups
            val entity = list?.firstOrNull {
                it.id == signupId
            }
            entity?.let {
                _signPackageLiveData.postValue(it)
            }
        }

    }

    /**
     * Counts consecutive requests made by getCPsAfterLastClocked; it is reset to 0 only after a
     * result is published.
     */
    private var refreshLastCPCount = 0
    /**
     * A callback of the current upload sets this flag when the record should be stored; onHttpEnd
     * reads it and clears it. The field is shared by all uploads.
     */
    private var isSave = false
    /**
     * Remembers the flag passed to the latest uploadPunchOut call; it can be read from outside but
     * set only here.
     */
    var isManualStop = false
        private set

    /**
     * The signup id for the record comes from MMKV key "signupId", not from the signupId field.
     * whetherSurfing starts at 1 and drops to 0 on the offline fallback in onHttpFail.
     */
    fun uploadPunchOut(lifecycleOwner: LifecycleOwner?, data: CpResultFinal, isManualStop: Boolean = false) {
        this.isManualStop = isManualStop
        val signId = MMKV.defaultMMKV().getInt("signupId", 0)
        val r = PunchOutRecordEntity()
        r.id = data.id.toLong()
        r.cpId = data.cp_id
        r.whetherSurfing = 1
        r.signupId = signId
        r.cpTime = TimeUtils.getNowString()
        r.cpName = data.cp_name.toString()
        // isLast is decided before the request, by comparing ids against the currently cached
        // list; an empty or unloaded list makes it false.
        val last = _cpPointsLiveData.value?.lastOrNull()//最后1个
        val isLast = last?.run {
            data.id == this.id
        } ?: false

        EasyHttp.post(lifecycleOwner).api(MatchApi.punchOut(r)).request(object :
            OnHttpListener<AppResponse<Any>> {
            override fun onHttpSuccess(result: AppResponse<Any>) {
                // A response that is not isSuccess leaves isSave false, so nothing is stored and
                // no refresh follows.
                if (result.isSuccess) {
                    isSave = true
                    // isSave is already true at this point, so even with an unloaded list the
                    // record is still stored in onHttpEnd.
                    val list = _cpPointsLiveData.value ?: return
                    val f = list.firstOrNull()
                    // Only a punch on the first CP of the list sets the gun time and, when
                    // isBroadcastClockIn is on (default true), queues the start prompt for
                    // text-to-speech.
                    if (data == f) {
                        setGunTime(System.currentTimeMillis())
                        if (EasyStorer.get("isBroadcastClockIn", true)) {
                            val t =
                                TtsEntity("起点打卡成功！新的征程已经开始，冲吧，去遇见那个更强大的自己！", 1)
                            TTSUtilsSort.getInstance(Utils.getApp()).addClockIn(t)
                        }
                    }
                    // Marks the key equal to the signup id as true in MMKV.
                    MMKV.defaultMMKV().encode(signId.toString(), true)
                    _clockedLiveData.value = true
                    //  返回CP列表中找到该点,来判断该cp是否被打上过卡
                    val cp = list.firstOrNull {
                        (data.id == it.id && it.status >= 1)
                    }
                    // A null cp means the cached list did not show this CP as already punched. The
                    // toast is skipped only when this is the last CP and no more than 600 s have
                    // passed since the first CP's `when`. Example: `when` 1000 and now 1500 gives
                    // a 500 s gap, so only the log line; now 1700 gives 700 s, so the toast.
                    if (null == cp) {
                        val secondTimeStamp: Long = System.currentTimeMillis() / 1000
                        if (!isLast || (secondTimeStamp - list.first().`when`) > 600) {//非最后节点 || 距第一个点的时间已超过600秒
                            ToastUtils.showShort(data.cp_name + "打卡成功")
                            OfflineCompetitionVM.addProcess("提示：" + data.cp_name + "打卡成功")
                        } else {
                            OfflineCompetitionVM.addProcess("${data.cp_name}打卡成功")
                        }
                    } else {
                        OfflineCompetitionVM.addProcess("${data.cp_name}打卡成功")
                    }
                }
            }

            // The part of the message after the first '&' is parsed as an integer code. For
            // example, "x&abc" parses to null and falls through to the offline fallback. The
            // repeated-punch code only logs and returns, so nothing is stored and clockedLiveData
            // is not set.
            override fun onHttpFail(e: Exception) {
                e.printStackTrace()
                val msg = "${e.message}"
                if (msg.indexOf("&") != -1) {
                    val substring = msg.substring(msg.indexOf("&") + 1)
                    val code = substring.toIntOrNull()
                    if (code == NetConstant.RESPONSE_CODE_REPEATED) {
                        OfflineCompetitionVM.addProcess("${data.cp_name}，打卡失败，异常信息：" + e.message)
                        return
                    }
                }
                // Any other failure is stored locally with whetherSurfing 0 and treated as an
                // offline punch.
                isSave = true
                r.whetherSurfing = 0
                _clockedLiveData.value = true
                // The last CP is reported as failed with a long toast; any other CP is reported as
                // punched offline.
                if (isLast) {
                    ToastUtils.showLong(data.cp_name + "打卡失败，请检查网络连接")
                    OfflineCompetitionVM.addProcess("提示：" + data.cp_name + "打卡失败，异常信息：" + e.message)
                } else {
                    ToastUtils.showShort(data.cp_name + "离线打卡成功")
                    OfflineCompetitionVM.addProcess("提示：" + data.cp_name + "离线打卡成功，异常信息：" + e.message)
                }
            }

            // Runs after either callback, so the record is stored with its final whetherSurfing
            // value. The 1 s delay comes before the refresh.
            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
                if (isSave) {
                    isSave = false
                    viewModelScope.launch {
                        PunchOutRecordDao().insertData(r)
                        delay(1000)
                        //无网打卡且如果是最后一个点，就不请求CP列表了
                        if (r.whetherSurfing == 1 || !isLast) {
                            if (isLast) getCPsAfterLastClocked(lifecycleOwner)
                            else getCPClocks(lifecycleOwner, signupId)
                        }
                    }
                }
            }
        })
    }

    /**
     * Each call raises the counter. While the counter is below 4 and the last filtered CP still
     * has status 0, it waits 1 s and calls itself. Trace: calls 1 to 3 retry, and call 4 publishes
     * whatever it got, so at most 4 requests are made before publishing.
     */
    fun getCPsAfterLastClocked(lifecycleOwner: LifecycleOwner?) {
                refreshLastCPCount++
                OfflineCompetitionVM.addProcess("打终点卡后，获取CP列表，refreshLastCPCount：$refreshLastCPCount")
        EasyHttp.get(lifecycleOwner).api(MatchApi.getMyCpresult(signupId))
            .request(object : OnHttpListener<AppResponse<PcClockEntity>> {
                override fun onHttpSuccess(result: AppResponse<PcClockEntity>?) {
                    if (result?.data != null) {
                        val data = result.data
                        // The same filtering as getCPClocks: null entries are dropped and only
                        // is_report == 0 is kept.
                        val list = data!!.cp_result_final?.filterNotNull()?.filter {
                            it.is_report == 0
                        }
                        if (refreshLastCPCount < 4 && list?.lastOrNull()?.status == 0) {
                            //  cp没返回最后一个&可刷新4次  1s递归调用自己
                            viewModelScope.launch {
                                 delay(1000)
                                getCPsAfterLastClocked(lifecycleOwner)
                            }
                            return
                        }
                        // Publishes the filtered list, the full entity and the after-last snapshot
                        // together, then resets the counter.
                        list?.let { _cpPointsLiveData.value = it }
                        _cpDataLiveData.value = data
                        _cpAfterLastClockedLiveData.value = data
                        refreshLastCPCount = 0
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    if (e != null) {
                        e.printStackTrace()
                    }
                    ToastUtils.showShort(e?.message)
                    OfflineCompetitionVM.addProcess("打终点卡后，获取CP列表失败：" + e?.message)
                }

            })
    }

    /**
     * On the IO dispatcher it reads the stored records of this signup that are still unsent and
     * posts each one, with the top activity as lifecycle owner. The posts are only started here,
     * so reUploadScanCodeRecord runs right after they are queued, not after they finish.
     */
    fun reUploadPunchOut(signupId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            if (dao == null) {
                try {
                    dao = PunchOutRecordDao()
                } catch (e: Exception) {
                    BuglyUtil.uploadException(e)
                }
            }
            val list: List<PunchOutRecordEntity>? =
                dao?.getNotUploaded(signupId)
            list?.forEach {
                // A separate flag for each record; the callbacks set it and onHttpEnd of the same
                // request reads it.
                var isOK = false
                EasyHttp.post(ActivityUtils.getTopActivity() as? ComponentActivity)
                    .api(MatchApi.punchOut(it))
                    .request(object : OnHttpListener<AppResponse<Any>> {
                        override fun onHttpSuccess(result: AppResponse<Any>) {
                            // A success, or the server reporting the punch as repeated, both count
                            // as uploaded, so the record is not resent again.
                            if (result.isSuccess || result.responseCode == NetConstant.RESPONSE_CODE_REPEATED) {
                                isOK = true
                            } else {
                                ToastUtils.showLong(result.responseMessage)
                            }
                            OfflineCompetitionVM.addProcess("重新上传打卡成功：" + result.responseCode + ":" + result.responseMessage)
                        }

                        override fun onHttpFail(e: Exception) {
                            e.printStackTrace()
                            val msg = e.message
                            ToastUtils.showLong(msg)
                            // On failure, only a ResultException carrying the repeated code marks
                            // the record as uploaded.
                            if (e is ResultException) {
                                isOK = e.httpData.responseCode == NetConstant.RESPONSE_CODE_REPEATED
                            }
                            OfflineCompetitionVM.addProcess("重新上传打卡失败：" + e.message)
                        }

                        override fun onHttpEnd(call: Call?) {
                            super.onHttpEnd(call)
                            // An uploaded record is set to whetherSurfing 1 and updated in the
                            // store. After 1 s the CPs are refreshed: through the retry loop if
                            // its id matches the last cached CP, otherwise through getCPClocks.
                            if (isOK) {
                                it.whetherSurfing = 1
                                viewModelScope.launch(Dispatchers.IO) {
                                    dao?.updateData(it)

                                    delay(1000)
                                    val last = _cpPointsLiveData.value?.lastOrNull()
                                    val isLast: Boolean = last?.run {
                                        it.id.toInt() == this.id
                                    } ?: false
                                    //自动补卡更新CP点及排名
                                    val topActivity = ActivityUtils.getTopActivity() as? ComponentActivity
                                    if (isLast) getCPsAfterLastClocked(topActivity)
                                    else getCPClocks(topActivity, signupId)
                                }
                            }
                        }
                    })
            }
            //重传扫码打卡数据
            reUploadScanCodeRecord()
        }
    }

    /**
     * Every stored scan-code record is posted again, with an empty string when its time is null.
     * On success its key is cleared by cpId. A failure message containing "51110" also clears it,
     * and any other failure keeps it for the next call.
     */
    private fun reUploadScanCodeRecord() {
        if (scanCodeManager == null) {
            scanCodeManager = ScanCodeManager()
        }
        scanCodeManager?.getListAll()?.forEach {
            val topActivity = ActivityUtils.getTopActivity() as? ComponentActivity
            EasyHttp.post(topActivity).api(TeamApi.getQrCode(0, it.cpId,
                it.signupId, it.time ?: "")).request(object : OnHttpListener<AppResponse<String>?> {
                override fun onHttpSuccess(result: AppResponse<String>?) {
                    LogUtils.i("BaseMatchRunActivity获取扫码提交数据", result?.data)
                    scanCodeManager?.clearKeyData(it.cpId)
                                        OfflineCompetitionVM.addProcess("重传扫码打卡记录成功：" + result?.data)
                }

                override fun onHttpFail(e: Exception) {
                    e.printStackTrace()
                    val msg = e.message
                    if (msg != null) {
                        if (msg.contains("51110")) {
                            scanCodeManager?.clearKeyData(it.cpId)
                        }
                    }
                                        OfflineCompetitionVM.addProcess("重传扫码打卡记录失败：" + e.message)
                }
            })
        }
    }

    /**
     * The previous task is cancelled first, so only one poll runs at a time. If isBroadcastClockIn
     * is off, no new task is scheduled. Otherwise the task repeats every 10 s on ThreadUtils'
     * cached pool.
     */
    fun getNotBroadcast(lifecycleOwner: LifecycleOwner,signupId: Int) {
        getNotBroadcastTask?.cancel()
        getNotBroadcastTask = null
        if (!EasyStorer.get("isBroadcastClockIn", true)) return
        getNotBroadcastTask = object : ThreadUtils.SimpleTask<Int>() {
            // Each run only starts a request and returns 0; onSuccess ignores that value.
            override fun doInBackground(): Int? {
                EasyHttp.get(lifecycleOwner).api(
                    ClockInApi.getNotBroadcast(
                        signupId
                    )
                ).request(object : OnHttpListener<AppResponse<Data?>?> {
                    override fun onHttpSuccess(result: AppResponse<Data?>?) {
                        if (result != null) {
                            if (result.data != null) {
                                val data = result.data
                                // Only data tagged "voice" is handled. Each item is queued for
                                // text-to-speech with its level, and all of their ids are reported
                                // back in a single notifyBroadcast call.
                                if (data!!.tag == "voice") {
                                    val infoData: List<InfoData>? =
                                        data.infoData
                                    if (!infoData.isNullOrEmpty()) {
                                        val list = ArrayList<Int>()
                                        for (it in infoData) {
                                            val t = TtsEntity(
                                                it.content,
                                                it.level
                                            )
                                            TTSUtilsSort.getInstance(Utils.getApp())
                                                .addClockIn(t)
                                            list.add(it.id)
                                        }
                                        notifyBroadcast(
                                            lifecycleOwner,
                                            signupId,
                                            list.toIntArray()
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // A failing poll shows a toast on each failed run.
                    override fun onHttpFail(e: Exception?) {
                        if (e != null) {
                            e.printStackTrace()
                        }
                        ToastUtils.showShort(e?.message)
                    }

                })
                return 0
            }

            override fun onSuccess(result: Int?) {}
        }
        ThreadUtils.executeByCachedAtFixRate(
            getNotBroadcastTask, 10, TimeUnit.SECONDS
        )
    }

    /**
     * Posts the ids of the queued prompts; the response data is only logged.
     */
    private fun notifyBroadcast(lifecycleOwner: LifecycleOwner?,signupId: Int, ids: IntArray) {
        EasyHttp.post(lifecycleOwner).api(ClockInApi.notifyBroadcast(
            signupId, ids
        )).request(object : OnHttpListener<AppResponse<String?>?> {
            override fun onHttpSuccess(result: AppResponse<String?>?) {
                Timber.i(result?.data.toString())
            }

            override fun onHttpFail(e: Exception?) {
                if (e != null) {
                    e.printStackTrace()
                }
                ToastUtils.showShort(e?.message)
            }

        })
    }

    /**
     * Sends the playid of the current offline entity, which is null if no entity has been loaded
     * yet.
     */
    fun getTrackUnCompletion(lifecycleOwner: LifecycleOwner?) {
        EasyHttp.post(lifecycleOwner).api(MatchApi.getTrackUnCompletion(_offlineEntityLiveData.value?.playid))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    if (result.isSuccess) {
                        LogUtils.d("blplp未完赛接口成功")
                    }
                }

                override fun onHttpFail(e: Exception) {
                    e.printStackTrace()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Cancels the repeating poll so that it does not keep running after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getNotBroadcastTask?.cancel()
        getNotBroadcastTask = null
    }
}
