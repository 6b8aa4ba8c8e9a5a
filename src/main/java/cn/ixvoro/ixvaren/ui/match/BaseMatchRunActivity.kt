/*
 * Base activity for a match run. It loads the match description from the intent, or from the MMKV
 * cache if the intent has none. When a MatchRunActivity exists, it shares that activity's
 * MatchRunViewModel. It decides whether ending the run keeps the record. confirmEndRun runs
 * through race_type and line_type cases, then isGoalReached and isMinDistanceReached, all of which
 * read the latest PathRecord from the view model. It either sets RunStatus.End at once or asks for
 * confirmation first. A connectivity receiver registered in onCreate uploads stored scan-code
 * records again, and it shares pendingScanCount with the success callback of uploadScanCode.
 * initData must have run before any check that reads viewModel.
 */
package cn.ixvoro.ixvaren.ui.match

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.db.bean.PathRecord
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel

import com.amap.api.maps.AMapUtils
import com.blankj.utilcode.util.LogUtils
import com.dortaza.androidbasic.base.BaseLifecycleActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.lormetix.lutils.ktx.sql.putObject
import com.tencent.mmkv.MMKV

import cn.ixvoro.ixvaren.db.ConRunDBHelper
import cn.ixvoro.ixvaren.db.ScanCodeManager
import cn.ixvoro.ixvaren.ui.motion.PathOptimizeTool
import com.dortaza.logger.Logger
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

import kotlin.system.exitProcess

/**
 * @Description 比赛跑步基类
 */
abstract class BaseMatchRunActivity<T : ViewBinding> : BaseLifecycleActivity<T>() {

    /**比赛跑步视图模型*/
    lateinit var viewModel: MatchRunViewModel
    /**用户视图模型*/
    lateinit var profileViewModel: ProfileViewModel
    // 路径优化工具
    lateinit var mPathOptimizeTool: PathOptimizeTool
    // 运动开始标记
    var started = false
    // 游戏id
    var gameId = -1
        /**
         * Set only in initData, from the shared view model's matchBean; it stays -1 if no
         * MatchRunActivity instance exists at that time.
         */
        private set
    // 比赛ID
    var matchId = -1
        private set
    // 批次ID
    var batchId = ""
    /**
     * Written as a side effect of isGoalReached, so isStepGoalReached only sees a value once
     * isGoalReached has run; before that it takes its null branch.
     */
    var conMatch: ConMatchBean? = null
    /**
     * Created lazily on the first isGoalReached call and reused afterwards.
     */
    private var conMatchRepository: ConRunDBHelper? = null
    /**
     * Created lazily by the first connectivity broadcast, so uploadScanCode cannot drop a record
     * before any broadcast has arrived.
     */
    private var scanCodeHolder: ScanCodeManager? = null
    private var pendingScanCount = 0
    // 网络变化广播接收器
    private var networkReceiver: NetworkChangeReceiver? = null
    // 网络变化广播过滤器
    private var connectivityFilter: IntentFilter? = null

    /**
     * Each branch either ends the run directly or shows a dialog that ends it only on confirm, and
     * the first matching branch wins. For example, race_type 4 with is_condition_completion 2 and
     * too few steps shows the step warning. The same race with enough steps and at least 100 of
     * distance ends at once. With line_type 0, only the 100 minimum applies, so the mileage check
     * below is never reached for that type.
     */
    fun confirmEndRun() {

        // 步数赛完成条件为1时直接结束
        if (viewModel.matchBean.race_type == 4 && viewModel.matchBean.matchInfoBean?.is_condition_completion == 1) {
            // 触发运动结束
            viewModel.updateRunStatus(RunStatus.End)
            // Without these returns, a later branch could show a second dialog or call End a
            // second time.
            return
        }

        // 未达目标提示
        if (viewModel.matchBean.race_type == 4 && viewModel.matchBean.matchInfoBean?.is_condition_completion == 2 && !isStepGoalReached()) {
            // Pressing "继续跑步" only closes the dialog, and the run status stays unchanged.
            MessageDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("未达目标步数，本次记录将不会保存，是否继续？")
                .setCancel("继续跑步")
                .setConfirm("确认结束")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        viewModel.updateRunStatus(RunStatus.End)
                    }
                }).show()
            return
        }

        // 距离达到提示
        if (viewModel.matchBean.race_type == 4 && viewModel.matchBean.matchInfoBean?.is_condition_completion == 2 && isMinDistanceReached()) {
            // 触发运动结束
            viewModel.updateRunStatus(RunStatus.End)
            return
        }

        // 100米距离提示
        if (viewModel.matchBean.line_type == 0 && !isMinDistanceReached()) {
            MessageDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("距离太短，本次记录将不会保存，是否继续？")
                .setCancel("继续跑步")
                .setConfirm("确认结束")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        viewModel.updateRunStatus(RunStatus.End)
                    }
                }).show()
            return
        }
        // 100米距离提示
        if (viewModel.matchBean.line_type == 0 && isMinDistanceReached()) {
            // 触发运动结束
            viewModel.updateRunStatus(RunStatus.End)
            return
        }
        // Here the mileage goal is checked before the minimum distance. If both fail, only the
        // mileage warning is shown.
        if (!isGoalReached()) {
            MessageDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("未达目标里程，本次记录将不会保存，是否继续？")
                .setCancel("继续跑步")
                .setConfirm("确认结束")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        // 触发运动结束
                        viewModel.updateRunStatus(RunStatus.End)
                    }
                })
                .show()
        }else{
            // The mileage goal is met, but the record still needs at least 100 of distance to end
            // without a warning.
            if (!isMinDistanceReached()){
                MessageDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("距离太短，本次记录将不会保存，是否继续？")
                    .setCancel("继续跑步")
                    .setConfirm("确认结束")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            // 触发运动结束
                            viewModel.updateRunStatus(RunStatus.End)
                        }
                    })
                    .show()
            }else{
                viewModel.updateRunStatus(RunStatus.End)
            }

        }
    }

    /**
     * Subclasses that override initData must call super, because viewModel, profileViewModel and
     * mPathOptimizeTool are assigned here.
     */
    @CallSuper
    override fun initData() {
        super.initData()
        // 取赛事信息参数
        var matchBean: MatchBean? = null
        // 从传入参数中取
        if (intent.getSerializableExtra("matchBean") != null) {
            // The safe cast yields null for an extra of another type, so the code falls back to
            // the cache.
            matchBean = intent.getSerializableExtra("matchBean") as? MatchBean
        }
        // 传参为空则从缓存中取
        if (matchBean == null) {
            // 读取缓存
            Logger.i("BaseMatchRunActivity", "从缓存中取赛事信息参数")
            val str = MMKV.defaultMMKV().getString("matchBean", null)
            // A missing or empty cached string becomes null without calling the JSON parser.
            matchBean = if (str.isNullOrEmpty()) null else com.lormetix.lutils.ktx.common.JsonUtils.fromJson(
                str, MatchBean::class.java
            )
            // 缓存中也不存在则退出应用
            if (matchBean == null) {
                Logger.i("BaseMatchRunActivity", "缓存中没有，退出应用")
                // finish alone would leave the process alive. exitProcess(0) stops the whole app
                // when no match data is available.
                finish()
                exitProcess(0)
            }
        } else {
            // 写入缓存
            MMKV.defaultMMKV().putObject("matchBean", matchBean)
        }
        // 比赛跑步页面存在时使用其视图模型
        if (MatchRunActivity.hasInstance()) {
            // Using MatchRunActivity as the ViewModelStoreOwner makes both activities share one
            // MatchRunViewModel. The factory, and the matchBean passed to it, are only used if
            // that store holds no instance yet. Otherwise viewModel.matchBean is the bean the
            // existing instance was created with.
            viewModel =
                ViewModelProvider(
                    MatchRunActivity.getInstance(),
                    MatchRunViewModelFactory(matchBean)
                ).get(
                    MatchRunViewModel::class.java
                )
            matchId = viewModel.matchBean.id // 比赛ID
            gameId = viewModel.matchBean.game_id // 游戏ID
            // A null batch_id is stored as an empty string.
            batchId = viewModel.matchBean.batch_id ?: "" // 批次ID
        }
        // 用户信息视图模型
        profileViewModel = ProfileViewModel(application)
        // 路径优化工具
        mPathOptimizeTool = PathOptimizeTool()
    }

    /**
     * 计算总运动距离
     * @param waypoints
     * @return
     */
    fun calculateTotalDistance(waypoints: List<LocationOV>?): Float {
        // 开启时起始距离为600米
        var sumD: Float = if (CustomApp.sInstance.DEBUG_MODE) {
            // In DEBUG_MODE the sum starts at 600.0 instead of 0.0.
            600.0f
        } else {
            0.0f
        }
        // Null or empty input returns the starting value: 0.0, or 600.0 in debug mode.
        if (waypoints.isNullOrEmpty()) {
            return sumD
        }

        // Adds the straight-line distance between each pair of neighbouring points. A single point
        // has no pairs. For three points with segments of 40 and 60, the result is 100.0, or 700.0
        // in debug mode.
        for (i in 0 until waypoints.size - 1) {
            val currentPoint = waypoints[i].toLatLng()
            val nextPoint = waypoints[i + 1].toLatLng()
            sumD += AMapUtils.calculateLineDistance(currentPoint, nextPoint)
        }
        return sumD
    }

    /**
     * 上传扫码记录
     *
     * @param isSurfing
     * @param cpId
     * @param time
     */
    fun uploadScanCode(isSurfing: Int, cpId: Long, signupId: Int, time: String) {
        // The request is tied to this activity through EasyHttp.post(this). isSurfing, cpId,
        // signupId and time are passed unchanged to TeamApi.getQrCodeNoNetwork.
        EasyHttp.post(this)
            .api(TeamApi.getQrCodeNoNetwork(isSurfing, cpId, signupId, time))
            .request(object : HttpCallbackProxy<AppResponse<String>>(getOnHttpListener()) {
                // These overrides only call super and add no handling of their own.
                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(okCall: Call) {
                    super.onHttpEnd(okCall)
                }

                override fun onHttpSuccess(result: AppResponse<String>?) {
                    super.onHttpSuccess(result)
                    // onReceive resets pendingScanCount to the number of stored scans. Each
                    // successful request then lowers the count and drops its record; a failed one
                    // keeps it for the next connectivity change. Once the count is 0, including
                    // before any broadcast, records are kept.
                    if (pendingScanCount != 0) {
                        pendingScanCount--
                        // 请求成功后移除该扫码记录
                        scanCodeHolder?.clearKeyData(cpId)
                    }


                    // Logs the returned data whether or not a record was removed.
                    LogUtils.dTag("BaseMatchRunActivity获取扫码提交数据", result?.data.toString())
                }
            })
    }

    /**
     * 注册网络变化广播
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The receiver is created and registered each time onCreate runs, listening for
        // CONNECTIVITY_ACTION.
        super.onCreate(savedInstanceState)
        connectivityFilter = IntentFilter()
        connectivityFilter!!.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        networkReceiver = NetworkChangeReceiver() // 注册网络变化广播
        registerReceiver(networkReceiver, connectivityFilter)
    }

    /**
     * Inner class, so it reads and writes the activity's scanCodeHolder and pendingScanCount
     * directly.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Lazy creation of the scan-code store on the first broadcast.
            if (scanCodeHolder == null) {
                scanCodeHolder = ScanCodeManager()
            }
            // 更新扫码上传次数
            pendingScanCount = scanCodeHolder?.getListAll()?.size ?: 0
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // With no active network, getNetworkCapabilities returns null and nothing is uploaded.
            val network: Network? = connectivityManager.activeNetwork
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(network)

            if (networkCapabilities != null) {
                // Wi-Fi and cellular both upload every stored record with isSurfing 0. Any other
                // transport uploads nothing, but pendingScanCount is still reset above.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    // Wi-Fi网络
                    scanCodeHolder?.getListAll()
                        ?.forEach { bean -> uploadScanCode(0, bean.cpId, bean.signupId, bean.time!!) }
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // 移动数据网络
                    scanCodeHolder?.getListAll()
                        ?.forEach { bean -> uploadScanCode(0, bean.cpId, bean.signupId, bean.time!!) }
                }
            }
        }
    }

    // 判断是否已达到目标里程
    fun isGoalReached(): Boolean {
        // Uses the distance of the latest path record, or 0.0 when there is no record.
        val lastWaypoint: PathRecord? = viewModel.getRecordValue()
        val totalDistance: Double = lastWaypoint?.distance ?: 0.0

        if (conMatchRepository == null) {
            conMatchRepository = ConRunDBHelper()
        }
        // Loads the submittable records and looks up the one for this match.
        val conMatchList = conMatchRepository!!.getCanConSubmitListAll()
        conMatch =
            conMatchList.firstOrNull { it.signups_id == viewModel.matchBean.id.toLong() } // 将 conMatch 赋值为第一个 signups_id 与比赛ID相等的 ConMatchBean 对象，没有则为 null

        conMatch?.challenge_mileage


        // For ops_race_type 3 there are up to two limits. With is_clock_require_select 1, the
        // distance must reach targetDistanceDaka. When conMatch has is_challenge_goal 1, it must
        // reach challenge_mileage. For example, a distance of 2500 against a targetDistanceDaka of
        // 3000 returns false.
        if (viewModel.matchBean.ops_race_type == 3) {
            if (viewModel.matchBean.ops_race_type == 3) {
                if (viewModel.matchBean.matchInfoBean?.is_clock_require_select == 1
                    && totalDistance < viewModel.matchBean.targetDistanceDaka
                ) {
                    return false
                }
            }
            if (conMatch?.is_challenge_goal() == 1) {
                if (totalDistance < (conMatch?.challenge_mileage ?: 0.0)) {
                    return false
                }
            }
            return true
        }

        // For the remaining types, line_type 0 never counts as the goal being reached.
        // confirmEndRun handles line_type 0 before it calls this method.
        if (viewModel.matchBean.line_type == 0) {
            return false
        }

        // With a conMatch, ops_race_type 4 checks targetDistance under clock requirement 1, and
        // any type checks the challenge mileage when is_challenge_goal is 1.
        if (conMatch != null) {

            if (viewModel.matchBean.ops_race_type == 4) {
                if (viewModel.matchBean.matchInfoBean?.is_clock_require_select == 1
                    && totalDistance < viewModel.matchBean.targetDistance
                ) {
                    return false
                }
            }

            if (conMatch?.is_challenge_goal() == 1) {
                if (totalDistance < (conMatch?.challenge_mileage ?: 0.0)) {
                    return false
                }
            }
            return true
        } else {
            // Without a conMatch, a targetDistance of exactly 0.0 counts as reached for every
            // remaining ops_race_type.
            if (viewModel.matchBean.targetDistance == 0.0) {
                return true
            }
            // With ops_race_type 4 and clock requirement 1, the distance must reach targetDistance,
            // as when conMatch is set.
            if (viewModel.matchBean.ops_race_type == 4) {
                if (viewModel.matchBean.ops_race_type == 4) {
                    if (viewModel.matchBean.matchInfoBean?.is_clock_require_select == 1
                        && totalDistance < viewModel.matchBean.targetDistance
                    ) {
                        return false
                    }
                }
                // conMatch is null on this path, so this challenge check never fails here.
                if (conMatch?.is_challenge_goal() == 1) {
                    if (totalDistance < (conMatch?.challenge_mileage ?: 0.0)) {
                        return false
                    }
                }
                return true
            } else {
                // The ops_race_type 4 test cannot match in this branch, and conMatch is null, so
                // this path returns true.
                if (viewModel.matchBean.ops_race_type == 4) {
                    if (viewModel.matchBean.matchInfoBean?.is_clock_require_select == 1
                        && totalDistance < viewModel.matchBean.targetDistance
                    ) {
                        return false
                    }
                }
                if (conMatch?.is_challenge_goal() == 1) {
                    if (totalDistance < (conMatch?.challenge_mileage ?: 0.0)) {
                        return false
                    }
                }
                return true
            }
        }

    }

    /**
     * The limit is fixed at 100.0 and compared with PathRecord.distance, and a missing record
     * counts as 0.0. For example, 99.9 returns false and 100.0 returns true.
     */
    fun isMinDistanceReached(): Boolean {
        val minDistance = 100.0
        val webcircle: PathRecord? = viewModel.getRecordValue()
        return (webcircle?.distance ?: 0.0) >= minDistance
    }

    /**
     * Steps count only after the 100 minimum distance is met. With ops_race_type 3 and
     * is_clock_require_select 2, steps must reach is_clock_require_distance. For example, 4000
     * steps against 5000 returns false. With a conMatch whose is_challenge_goal is 2, steps must
     * also reach challenge_step.
     */
    fun isStepGoalReached(): Boolean {
        val totalSteps = viewModel.getRecordValue()?.step ?: 0
        if (conMatch != null) {
            if (isMinDistanceReached()) {
                if (viewModel.matchBean.ops_race_type == 3) {
                    if (viewModel.matchBean.matchInfoBean?.is_clock_require_select == 2) {
                        if (totalSteps < (viewModel.matchBean.matchInfoBean?.is_clock_require_distance
                                ?: 0)
                        ) {
                            return false
                        }
                    }
                }
                if (conMatch?.is_challenge_goal() == 2) {
                    // 步数目标未达到
                    if (totalSteps < (conMatch?.challenge_step ?: 0)) {
                        return false
                    }
                }
                return true
            } else {
                return false
            }

        } else {
            // 如果满足最小距离要求，才检查步数是否达到目标
            if (isMinDistanceReached()) {
                // Without a conMatch, only the minimum distance and the clock step requirement
                // apply.
                if (viewModel.matchBean.ops_race_type == 3) {
                    if (viewModel.matchBean.matchInfoBean?.is_clock_require_select == 2) {
                        if (totalSteps < (viewModel.matchBean.matchInfoBean?.is_clock_require_distance
                                ?: 0)
                        ) {
                            return false
                        }
                    }
                }

                return true
            }
            return false
        }


    }

    /**
     * Returns the same result as isMinDistanceReached.
     */
    fun isDistanceValid(): Boolean {
        val totalPoint = viewModel.getRecordValue()
        val totalSteps = totalPoint?.step?:0
        return isMinDistanceReached()
    }
}
