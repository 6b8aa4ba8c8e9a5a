/*
 * Runs the match-running screen. A 3-2-1 countdown plays first, and when it ends it clicks the
 * start button. The start path calls initVM, which wires LiveData from the run, database, location
 * and voice view models into a progress bar, four configurable data slots and button panels that
 * change with run state. The location and voice view models live in the MatchRunService instance's
 * store, and initData binds that service. Observers registered with observeForever are kept in
 * fields so that clearObserver can remove them from stopRun and onDestroy. A single long-press
 * animator either unlocks the screen or ends the run; ending can first open a dialog that copies
 * backup records into the main DAOs before stopRun.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.RunCoustomData
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.databinding.ActivityMatchRunUiBinding
import cn.ixvoro.ixvaren.db.bean.CustomValueEntity
import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.dialog.match.MeetingStandardsDialog
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.objectbox.match.OnlinePerKmBackupsDao
import cn.ixvoro.ixvaren.objectbox.match.OnlinePerKmDao
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordBackupsDao
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao
import cn.ixvoro.ixvaren.service.matchrun.MatchRunService
import cn.ixvoro.ixvaren.ui.main.run.RunSettingActivity
import cn.ixvoro.ixvaren.ui.main.viewModel.RunCustomTargetViewModel
import cn.ixvoro.ixvaren.ui.match.StartMapAdapter
import cn.ixvoro.ixvaren.ui.match.viewmodel.InfoCollectViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.LocationViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.LocationViewModelFactory
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.VoiceViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.VoiceViewModelFactory
import cn.ixvoro.ixvaren.ui.settings.JurisdictionActivity
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.UIHelper
import cn.ixvoro.ixvaren.widget.ProgressView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.drarivio.util.SharePreferenceUtils
import com.dortaza.androidbasic.base.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.example.myapplication.JurisdictionUtils
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getResource
import com.tencent.mmkv.MMKV
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.roundToInt
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

class MatchRunUIActivity :
    BaseMatchRunUIActivity<ActivityMatchRunUiBinding>() {
    /**
     * Loaded when the activity object is constructed, from assets reached through getResource()
     * rather than this activity's context; only the countdown text in threeTwoOneCountDownMethod
     * uses it.
     */
    private var typeface: Typeface = Typeface.createFromAsset(
        getResource().assets,
        "fonts/321font.ttf"
    )
    /**
     * Applied in initVM to the four slot value views (totalText, txtSpeed, txtTimeUsed,
     * txtTotalStep), so every data type shown in a slot uses this font.
     */
    private var runDataTypeface: Typeface = Typeface.createFromAsset(
        getResource().assets,
        "fonts/runData.ttf"
    )
    private var timeCountDownTimer: CountDownTimer? = null
    /**
     * Stays null until initVM runs from the start click; onBackPressed and onKeyDown treat null as
     * "run screen not started yet" and swallow the back key.
     */
    private var locViewModel: LocationViewModel? = null

    /**
     * 同步数据
     */
    private val infoCollectViewModel: InfoCollectViewModel by viewModels()

    /**
     * Start比赛Service
     */
    private var matchRunServiceConnection: ServiceConnection? = null
    /**
     * The four DAOs are created in initView; the two backup DAOs are read and emptied only in the
     * submit path of choiceDataDialog.
     */
    private var onlinePerKmDao: OnlinePerKmDao? = null
    private var onlinePerKmBackupsDao: OnlinePerKmBackupsDao? = null
    private var onlineRunRecordDao: OnlineRunRecordDao? = null
    private var onlineRunRecordBackupsDao: OnlineRunRecordBackupsDao? = null

    /**
     * Four-second timer created by viewInitialization; cancelled by the start click, by its own
     * onFinish and in onDestroy.
     */
    private var threeTwoOneCountDown: CountDownTimer? = null
    /**
     * True while the rule list sits at its short height (150 px); the bt_click branch flips it
     * after each open or close animation.
     */
    private var listOpenOrClose = true
    /**
     * Set by every frame of unlockEndValueAnimator and cleared on ACTION_UP; while true, the
     * isLockedLD observer ignores a locked=true update, and the touch listeners consume ACTION_UP
     * so no click fires.
     */
    private var isLongClicked = false

    //长按解锁动画
    private var unlockEndValueAnimator: ValueAnimator? = null


    /**
     * Created lazily on the first countdown tick and restarted on each later tick, scaling
     * txtCountDown from 0.4 to 1.3 with overshoot over one second.
     */
    private var threeTwoOneValueAnimator: ValueAnimator? = null

    /**
     * Its customData emissions tell which data tag a slot should show; the observer at the end of
     * initVM writes them into customValueMap.
     */
    private val aViewModel: RunCustomTargetViewModel by viewModels()
    /**
     * Keys are slot ids 1 to 4, as handled by dataDisplay, and values are data tags compared
     * against the RunCoustomData tags. Each metric observer walks the map and redraws only the
     * slots whose tag matches its own data. accordingTypeLayout overwrites slot 1, and customData
     * can write any slot, null included.
     */
    private val customValueMap = hashMapOf<Int?, Int?>(1 to 1, 2 to 4, 3 to 2, 4 to 9)
    /**
     * Seconds taken from secondLD; also the time base for average cadence in the step observer.
     */
    private var customTime: Long = 0//用于记录时间，传递给悬浮的fragment
    /**
     * Latest formatted value for each data type, cached so customWhenSort can redraw a slot or
     * hand the value to the fragment without waiting for the next emission; a null value puts
     * empty text in the slot.
     */
    private var customYS: String? = null
    private var customJL: String? = null
    /**
     * The four pace and speed caches start as a zero pace string, so a slot switched to one of
     * them shows a value before any data arrives.
     */
    private var customSSPS = "0'00\""
    private var customPJPS = "0'00\""
    private var customSSSS = "0'00\""
    private var customPJSS = "0'00\""
    private var customQK: String? = null
    private var customHB: String? = null
    private var customZBS: String? = null
    private var customPJBP: String? = null

    //记录点击的是右边自定义的哪一个
    private var clickWhich = 0

    //传递给悬浮框的字符串
    private var jumpFtagmentData: String? = null

    /**
     * Assigned in initVM; the delayed start block calls goStart only after its own initVM call, so
     * the field is set by then.
     */
    private lateinit var voiceViewModel: VoiceViewModel

    //RecyclerView
    private lateinit var startMapAdapter: StartMapAdapter
    /**
     * Read from the intent in initView and mirrored to MMKV under "continueType"; stopRun removes
     * that key.
     */
    private var continueType = false//用于中途恢复。true为恢复  false为新开启全新的比赛

    /**
     * The Activity Result API needs registration before the activity is started, so this stays in
     * initView and not in a click handler.
     */
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    companion object {
        // Starts the screen with a prepared parameter object; continueType defaults to false,
        // meaning a new match.
        fun forward(
            activity: FragmentActivity,
            matchRunUIParam: MatchRunUIParam,
            continueType : Boolean = false
        ) {
            activity.startActivity(Intent(activity, MatchRunUIActivity::class.java).apply {
                putExtra("matchRunUIParam", matchRunUIParam)
                putExtra("continueType",continueType)
            })
        }

        // Writes signupId and gameId to the default MMKV before launching, so both survive outside
        // the intent; note that MatchRunUIParam takes gameId first, then signupId.
        fun forward(
            activity: FragmentActivity,
            signupId: Int = 0,
            batchId: String? = null,
            gameId: Int = 0,
            runningGroupId: String? = null
        ) {
            MMKV.defaultMMKV()?.encode("signupId",signupId)
            MMKV.defaultMMKV()?.encode("gameId",gameId)
            forward(
                activity,
                MatchRunUIParam(gameId, signupId, batchId, runningGroupId)
            )
        }
    }
    override fun initBind() {
        binding = ActivityMatchRunUiBinding.inflate(inflater)
    }

    /**
     * Order matters: the DAOs exist before any dialog can use them, viewInitialization starts the
     * countdown at once, and the launcher is registered before the activity starts.
     */
    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        onlinePerKmDao = OnlinePerKmDao()
        onlinePerKmBackupsDao = OnlinePerKmBackupsDao()
        onlineRunRecordDao = OnlineRunRecordDao()
        onlineRunRecordBackupsDao = OnlineRunRecordBackupsDao()
        // Starts the 3-2-1 timer; its onFinish clicks btnStartDirectly, so the run begins even
        // without a tap.
        viewInitialization()
        binding.rvMatchRun.layoutManager = LinearLayoutManager(myContext)
        startMapAdapter = StartMapAdapter(this, 2)
        binding.rvMatchRun.adapter = startMapAdapter
        setOnClickListener(
            binding.btClick,
            binding.btnPause,
            binding.btnGoon,
            binding.btnStopRun,
            binding.btnStartDirectly,
            binding.btnLock,
            binding.jurisdictionText,
            binding.jurisdictionBt,
            binding.btnRunMap,
            binding.oneLayout,
            binding.twoLayout,
            binding.threeLayout,
            binding.fourLayout
        )

        // Both JurisdictionActivity and RunSettingActivity return here. RESULT_OK resumes voice
        // only when the "isOpenStep" setting is on and the run is not paused; any other result
        // refreshes the permission text instead.
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    //检测开关状态，如果开字段未对状态进行判定则不播放，如果开关打开，在判定之前的状态，如果为暂停，则不播放
                    if (EasyStorer.get("isOpenStep", false) && !viewModel.isPaused()) {
                        playVoice()
                    } else {
                        suspendVoice()
                    }

                } else {
                    jurisdictionTextVisibility()
                }
            }

        //长按开启动画设置
        longStartAnimation()

        // continueType decides whether this is a resumed match or a new one; it is also stored in
        // MMKV so other components can read it until stopRun clears it.
        intent?.let {
            continueType = it.getBooleanExtra("continueType", false)
            MMKV.defaultMMKV()?.putBoolean("continueType", continueType)
        }
    }

    /**
     * The service is bound here, before the start click runs initVM, which reads
     * MatchRunService.matchRunServiceInstance as a view model store owner.
     */
    override fun initData() {
        super.initData()
        bindMatchRunService()
    }

    /**
     * 绑定 Service
     */
    private fun bindMatchRunService() {
        // The callbacks do nothing; the connection is kept only so onDestroy can unbind it.
        // BIND_AUTO_CREATE creates the service on bind if it is not running.
        val tempMatchRunServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            }

            override fun onServiceDisconnected(name: ComponentName?) {
            }
        }
        ServiceUtils.bindService(MatchRunService::class.java, tempMatchRunServiceConnection, Context.BIND_AUTO_CREATE)
        this.matchRunServiceConnection = tempMatchRunServiceConnection
    }

    override fun initVM() {
        super.initVM()
        // 定位相关
        locViewModel = ViewModelProvider(
            MatchRunService.matchRunServiceInstance,
            LocationViewModelFactory(this)
        ).get(
            LocationViewModel::class.java
        )

        //语音播报
        voiceViewModel = ViewModelProvider(
            MatchRunService.matchRunServiceInstance,
            VoiceViewModelFactory()
        ).get(
            VoiceViewModel::class.java
        )

        binding.totalText.typeface = runDataTypeface
        binding.txtSpeed.typeface = runDataTypeface
        binding.txtTimeUsed.typeface = runDataTypeface
        binding.txtTotalStep.typeface = runDataTypeface

        // accordingTypeLayout reads rulesEntityLiveData.value itself, so the emitted value is
        // ignored here and null rules give the free-run layout.
        dbViewModel.rulesEntityLiveData.observe(this) {
            accordingTypeLayout()
        }

        /**
         * 累计运动时间
         */
        val tempSecondObserver = Observer<Long> {
            if (it > 0L) {
                when (dbViewModel.matchRulesEntity.race_type) {
                    /** 时间维度 **/
                    "时间" -> {
                        //跑步进度更新
                        binding.progressBar.progress =
                            binding.progressBar.max - (it * 1000).toInt()
                        /**剩余时间显示 **/
                        if (dbViewModel.matchRulesEntity.total > it) {
                            //耗时换算标准单位
                            val times = String.format(
                                "剩余时长:%s",
                                DateUtils
                                    .millis2FitTimeSpan(dbViewModel.matchRulesEntity.total.toLong() * 1000 - it * 1000, 4)
                            )
                            binding.requirementText.text = times
                        } else {
                            binding.requirementText.text =
                                String.format("剩余时长:%s", getString(R.string.run_time_start))
                        }
                    }
                }
                // customTime must be updated before the step observer next runs, because that
                // observer derives cadence from it.
                customTime = it
                customYS = DateUtils.secondToTime(it)
                customValueMap.forEach { (key, value) ->
                    if (value == RunCoustomData.two.tag) {
                        dataDisplay(key, customYS, RunCoustomData.two.nameInChinese)
                    }
                }
            }
        }
        // Registered with observeForever, so it runs even while the activity is stopped; it is
        // kept in secondObserver so clearObserver can remove it.
        viewModel.secondLD.observeForever(tempSecondObserver)
        secondObserver = tempSecondObserver

        /**
         * 运动状态LiveData
         */
        val tempRunStatusObserver = Observer<RunStatus> {
            when (it) {
                RunStatus.Started -> {
                    if (!viewModel.isLocked()) {
                        binding.framePause.visibility = View.VISIBLE
                        binding.btnPause.setBackgroundResource(R.drawable.btn_pause_run)
                        binding.linearPaused.visibility = View.GONE
                        binding.lockingLinearLayout.visibility = View.VISIBLE
                        binding.mapLinearLayout.visibility = View.VISIBLE
                        binding.jurisdictionText.isEnabled = true
                        binding.jurisdictionBt.isEnabled = true
                    }
                    startRun()
                    playVoice()
                }
                RunStatus.ManualPaused,
                RunStatus.AutoPaused -> {
                    if (!viewModel.isLocked()) {
                        binding.framePause.visibility = View.GONE
                        binding.linearPaused.visibility = View.VISIBLE
                        binding.lockingLinearLayout.visibility = View.VISIBLE
                        binding.mapLinearLayout.visibility = View.VISIBLE
                        binding.jurisdictionText.isEnabled = true
                        binding.jurisdictionBt.isEnabled = true
                    }
                    suspendVoice()
                }
                RunStatus.End -> {
                    Timber.i("跑步结束")
                    // The target dialog appears only when both MMKV flags are true; otherwise the
                    // run is stopped without touching the backup tables.
                    val backupData = MMKV.defaultMMKV().decodeBool("backupData", false)
                    val whetherDaBiao = MMKV.defaultMMKV().decodeBool("whetherDaBiao", false)
                    if (backupData && whetherDaBiao) {
                        choiceDataDialog()

                    }else{
                        stopRun()
                    }
                }
                else -> {}
            }
        }
        viewModel.runStatusLD.observeForever(tempRunStatusObserver)
        runStatusObserver = tempRunStatusObserver

        // Locked hides the side panels and disables the four slots and the permission controls.
        // Unlocking restores either the paused or the running panel, depending on isPaused. Only
        // the unlocked branches re-enable btClickMove.
        viewModel.isLockedLD.observe(this@MatchRunUIActivity) {
            if (it) {
                if (isLongClicked) return@observe
                binding.framePause.visibility = View.VISIBLE
                binding.btnPause.setBackgroundResource(R.drawable.btn_long_click_unlock)
                binding.linearPaused.visibility = View.GONE
                binding.lockingLinearLayout.visibility = View.INVISIBLE
                binding.mapLinearLayout.visibility = View.INVISIBLE
                binding.jurisdictionText.isEnabled = false
                binding.jurisdictionBt.isEnabled = false
                binding.oneLayout.isEnabled = false
                binding.twoLayout.isEnabled = false
                binding.threeLayout.isEnabled = false
                binding.fourLayout.isEnabled = false
            } else if (viewModel.isPaused()) {
                binding.framePause.visibility = View.GONE
                binding.linearPaused.visibility = View.VISIBLE
                binding.lockingLinearLayout.visibility = View.VISIBLE
                binding.mapLinearLayout.visibility = View.VISIBLE
                binding.jurisdictionText.isEnabled = true
                binding.jurisdictionBt.isEnabled = true
                binding.btClickMove.isEnabled = true
                binding.oneLayout.isEnabled = true
                binding.twoLayout.isEnabled = true
                binding.threeLayout.isEnabled = true
                binding.fourLayout.isEnabled = true
            } else {
                binding.framePause.visibility = View.VISIBLE
                binding.btnPause.setBackgroundResource(R.drawable.btn_pause_run)
                binding.linearPaused.visibility = View.GONE
                binding.lockingLinearLayout.visibility = View.VISIBLE
                binding.mapLinearLayout.visibility = View.VISIBLE
                binding.jurisdictionText.isEnabled = true
                binding.jurisdictionBt.isEnabled = true
                binding.btClickMove.isEnabled = true
                binding.oneLayout.isEnabled = true
                binding.twoLayout.isEnabled = true
                binding.threeLayout.isEnabled = true
                binding.fourLayout.isEnabled = true
            }
        }

        /**
         * GPS信号强度
         */
        val tempGpsIntensityObserver = Observer<Int> {
            binding.gpsIntensityView.setIntensity(it)
            viewModel.gpsIntensityLD.value = it
        }
        locViewModel?.gpsIntensityLD?.observeForever(tempGpsIntensityObserver)
        gpsIntensityObserver = tempGpsIntensityObserver

        // For a "步数" race, progress equals remaining steps against max = total. Average cadence
        // divides steps by elapsed minutes truncated to two decimals: customTime 150 gives 2.50,
        // so 300 steps give 120. With customTime 0 the divisor is 0.0 and customPJBP keeps its
        // previous value.
        val tempStepObserver = Observer<Int> {
            //跑步进度更新
            if (dbViewModel.matchRulesEntity.race_type == "步数") {
                binding.progressBar.progress = (binding.progressBar.max - it)
            }
            customZBS = it.toString()
            //将秒转为分钟
            val rulesEntity =
                BigDecimal(customTime / 60.0).setScale(2, RoundingMode.DOWN)
                    .toDouble()
            if (rulesEntity != 0.0) {
                customPJBP = (it / rulesEntity).roundToInt().toString()
            }
            customValueMap.forEach { (key, value) ->
                if (value == RunCoustomData.nine.tag) {
                    dataDisplay(key, customZBS, RunCoustomData.nine.nameInChinese)
                }
                if (value == RunCoustomData.ten.tag) {
                    dataDisplay(key, customPJBP, RunCoustomData.ten.nameInChinese)
                }
            }
        }
        dbViewModel.stepLiveData.observeForever(tempStepObserver)
        stepObserver = tempStepObserver

        /**
         * 距离 里程
         */
        val tempDistanceObserver = Observer<Double> {

            if (dbViewModel.matchRulesEntity.race_type == "公里") {
                //跑步进度更新
                binding.progressBar.progress =
                    ((dbViewModel.matchRulesEntity.total * 1000) - it).toInt()
            }
        }
        dbViewModel.distanceLiveData.observeForever(tempDistanceObserver)
        distanceObserver = tempDistanceObserver



        /**
         * 累计卡路里
         */
        dbViewModel.totalConsumptionLiveData.observe(this@MatchRunUIActivity) {
            if (dbViewModel.matchRulesEntity.race_type == "千卡") {
                //跑步进度更新
                binding.progressBar.progress =
                    (dbViewModel.matchRulesEntity.total - it.toInt()).toInt()
            }


            customQK = it
            customValueMap.forEach { (key, value) ->
                if (value == RunCoustomData.seven.tag) {
                    dataDisplay(key, customQK, RunCoustomData.seven.nameInChinese)
                }
            }

        }

        /**
         * 海拔
         */
        dbViewModel.altitudeLiveData.observe(this@MatchRunUIActivity) {
            // The pair's first element is formatted with %d, so it must be an integer type; 35
            // shows as "35M".
            customHB = String.format(Locale.getDefault(), "%dM", it.first)
            customValueMap.forEach { (key, value) ->
                if (value == RunCoustomData.eight.tag) {
                    dataDisplay(key, customHB, RunCoustomData.eight.nameInChinese)
                }
            }
        }


        //里程
        viewModel.kilometerFormattedLD.observe(this@MatchRunUIActivity) {
            // Already formatted by the run view model; cached as-is for slots tagged with
            // RunCoustomData.one.
            customJL = it
            customValueMap.forEach { (key, value) ->
                if (value == RunCoustomData.one.tag) {
                    dataDisplay(key, customJL, RunCoustomData.one.nameInChinese)
                }

            }
        }


        //平均配速
        val tempPaceObserver = Observer<Double> {
            // The same DateUtils.getPace formatter serves both this observer and the one below it.
            customPJPS = DateUtils.getPace(it)
            customValueMap.forEach { (key, value) ->
                if (value == RunCoustomData.four.tag) {
                    dataDisplay(key, customPJPS, RunCoustomData.four.nameInChinese)
                }
            }
        }
        viewModel.paceLiveData.observeForever(tempPaceObserver)
        paceObserver = tempPaceObserver

        //平均速度
        val tempSpeedPerHourObserver = Observer<Double> {
            customPJSS = DateUtils.getPace(it)
            customValueMap.forEach { (key, value) ->
                if (value == RunCoustomData.six.tag) {
                    dataDisplay(key, customPJSS, RunCoustomData.six.nameInChinese)
                }
            }
        }
        viewModel.speedPerHourLiveData.observeForever(tempSpeedPerHourObserver)
        speedPerHourObserver = tempSpeedPerHourObserver


        viewModel.realTimePacingLiveData.observe(this@MatchRunUIActivity) {

            customSSPS = it
            customValueMap.forEach { (key, value) ->
                if (value == RunCoustomData.three.tag) {
                    dataDisplay(key, customSSPS, RunCoustomData.three.nameInChinese)
                }
            }
        }
        //瞬时速度
        viewModel.realTimeSpeedLiveData.observe(this@MatchRunUIActivity) { it ->
            customSSSS = it
            customValueMap.forEach { (key, value) ->
                if (value == RunCoustomData.five.tag) {
                    dataDisplay(key, customSSSS, RunCoustomData.five.nameInChinese)
                }
            }
        }

        // The dialog has an empty cancel label and cannot be dismissed, so confirming and going on
        // to toStopCheck is the only way out.
        viewModel.pausedOvertimeLD.observe(this@MatchRunUIActivity) {

            if (it) {
                MessageDialog.Builder(this)
                    .setTitle("暂停超时")
                    .setMessage("您暂停已超过90分钟，跑步结束")
                    .setCancel("").setCancelable(false)
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            toStopCheck()
                        }
                    }).show()
            }

        }
        //结束比赛
        dbViewModel.lastUploadedLiveData.observe(this@MatchRunUIActivity) {
            // The record screen opens only when the final upload succeeded, flagged by whether a
            // not-achieved message exists; in both cases run data is cleared and this screen
            // finishes.
            if (it) {
                MatchRunRecordActivity.forward(
                    activity,
                    dbViewModel.matchRunUIParam,
                    !dbViewModel.getNotAchieveTargetWord().isNullOrEmpty()
                )

            }
            viewModel.clearRunData()
            finish()
        }

        //展示List
        dbViewModel.hasRunRecordLiveData.observe(this@MatchRunUIActivity) {
            // Clicking start here skips the countdown; because the start branch disables its
            // button, the later countdown onFinish click returns early.
            if (it) {
                binding.btnStartDirectly.performClick()
                binding.liRecy.visibility = View.VISIBLE
            }
        }

        // Only non-custom rules go to the list; an empty result hides it, but a non-empty one does
        // not make it visible again.
        dbViewModel.ruleListLiveData.observe(activity) { it ->
            val required = it.filter { !it.whetherCustom }
            if (required.isEmpty()) {
                binding.liRecy.visibility = View.GONE
            } else {
                startMapAdapter.setList(required)
            }
        }


        // Each upload state is passed back to the view model's failure handler, which decides
        // whether to continue.
        infoCollectViewModel.uiStateLiveData.observe(this) {
            /**
             * 上传失败(1,网络或者数据问题),则继续
             */
            infoCollectViewModel.onUploadFailed(it)
        }
        // Writes the slot-to-tag choice first, so later metric emissions reach the new slot;
        // customWhenSort then redraws that slot from the cached value.
        aViewModel.customData.observe(this) {
            customValueMap[it?.layoutId] = it?.adapterItem
            customWhenSort(it?.adapterItem, it)
        }
    }

    //达标数据选择弹出框
    private fun choiceDataDialog() {
        val meetingStandardsDialog = MeetingStandardsDialog(this)
        meetingStandardsDialog
            .setData(MMKV.defaultMMKV().decodeString("muBiaoName"))
            .setGravity(Gravity.CENTER)
            .setListener(object : MeetingStandardsDialog.OnSelectListener {
                override fun onSubmitClicked(dialog: MeetingStandardsDialog) {
                    // Set before the promotion and removed only after stopRun, so anything reading
                    // it during stopRun sees true.
                    MMKV.defaultMMKV().encode("muBiaoSubmint", true)
                    // Ends up holding the batchId of the last backup record iterated; with no
                    // backup records it stays null and loadAll(null) is what runs below.
                    var batchS: String? = null
                    onlineRunRecordBackupsDao?.loadAll()?.forEach { onlineRunRecordBackupsEntity ->
                        /**
                         * 说明达标，将备份的内容全部保存
                         */
                        batchS = onlineRunRecordBackupsEntity.batchId
                        val latest = onlineRunRecordDao?.getLatest(
                            onlineRunRecordBackupsEntity.signupId,
                            onlineRunRecordBackupsEntity.batchId
                        )
                        // Giving the backup the main record's id means the inserted copy takes
                        // over that record's identity.
                        onlineRunRecordBackupsEntity.id = latest?.id!!
                        // A Gson round trip converts between the two entity classes by field name;
                        // fields without a counterpart in the target class are dropped.
                        val worldFromJson =
                            GsonUtils.fromJson(
                                GsonUtils.toJson(onlineRunRecordBackupsEntity),
                                OnlineRunRecordEntity::class.java
                            )
                        onlineRunRecordDao?.deleteData(latest)
                        onlineRunRecordDao?.insertData(worldFromJson!!)
                        dbViewModel.updateData(worldFromJson!!)
                        LogUtils.i("数据转换目标总成绩：${GsonUtils.toJson(onlineRunRecordDao?.getLatest(worldFromJson.signupId,worldFromJson.batchId))}")
                    }
                    // Clears existing per-km rows of that batch before the backup rows are
                    // inserted, so rows for the batch are not duplicated.
                    onlinePerKmDao?.loadAll(batchS)?.forEach {
                        onlinePerKmDao?.deleteData(it)
                    }
                    /**
                     * 然后将备份内容都进行全部删除
                     */
                    onlinePerKmBackupsDao?.loadAll()?.forEach { onlinePerKmUploadBackupsEntity ->
                        onlinePerKmDao?.insertData(
                            GsonUtils.fromJson(
                                GsonUtils.toJson(onlinePerKmUploadBackupsEntity),
                                OnlinePerKmUploadEntity::class.java
                            )!!
                        )
                    }

                    onlinePerKmBackupsDao?.deleteAll()
                    onlineRunRecordBackupsDao?.deleteAll()
                    MMKV.defaultMMKV().remove("backupData")
                    MMKV.defaultMMKV().remove("whetherDaBiao")
                    MMKV.defaultMMKV().remove("muBiaoName")
                    // stopRun runs while "muBiaoSubmint" is still true; the removal after it
                    // depends on this order.
                    stopRun()
                    MMKV.defaultMMKV().remove("muBiaoSubmint")
                    dialog.dismiss()
                }
            }, object : MeetingStandardsDialog.OnDismissListener {
                // The backup tables and MMKV flags are left in place on this path.
                override fun onDismiss(dialog: MeetingStandardsDialog) {
                    //删除一些记录的东西,并进行reset
                    stopRun()
                    dialog.dismiss()
                }
            })
            .setCancelable(false)
        meetingStandardsDialog.show()
    }

    /**
     * 判断显示哪个布局哪个单位
     * @param layoutId 布局Id
     * @param dataString 数据
     * @param unitString 单位
     */
    private fun dataDisplay(layoutId: Int?, dataString: String?, unitString: String?) {
        when (layoutId) {
            1 -> {
                binding.totalText.text = dataString
                binding.runTotalUnitText.text = unitString
            }
            2 -> {
                binding.txtSpeed.text = dataString
                binding.twoUtilText.text = unitString

            }
            3 -> {
                binding.txtTimeUsed.text = dataString
                binding.threeUtilText.text = unitString
            }
            4 -> {
                binding.txtTotalStep.text = dataString
                binding.txtMatchList.text = unitString
            }
        }

    }

    /**
     * Runs on every Started emission, including resume after a pause; stopRun and onDestroy call
     * quitDaemon.
     */
    private fun startRun() {
        SharePreferenceUtils.putBool(activity, "KeyIsEnableKeepAlive", true)
        SharePreferenceUtils.putInt(activity, "GuardWhich", 2)
        CustomApp.sInstance.launchDaemon()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id){
            // The isEnabled check makes this branch run once, whether it is reached from the
            // countdown, from hasRunRecordLiveData or from a tap. After 100 ms the UI leaves full
            // screen, shows the controls, wires the view models, starts timing and plays the start
            // voice. Any exception there is reported through BuglyUtil rather than crashing.
            binding.btnStartDirectly.id ->{
                if (!binding.btnStartDirectly.isEnabled) {
                    return
                }
                binding.btnStartDirectly.isEnabled = false
                threeTwoOneCountDown?.cancel()
                threeTwoOneValueAnimator?.cancel()
                /**
                 * 延迟置为0的效果
                 */
                ThreadUtils.runOnUiThreadDelayed({
                    try {
                        ScreenUtils.setNonFullScreen(activity)
                        BarUtils.setStatusBarColor(activity, myContext.getColor(R.color.colorMatchDark))
                        binding.frameCountDown.visibility = View.GONE
                        binding.btnStopRun.visibility = View.VISIBLE
                        binding.btLayout.visibility = View.VISIBLE
                        initVM()//倒计时结束后开启vm
                        if (dbViewModel.getDisplayList()) binding.liRecy.visibility = View.VISIBLE
                        viewModel.initRunTiming()//开始计时
                        voiceViewModel.goStart()//倒计时结束后播放语音
                    } catch (e: Exception) {
                        BuglyUtil.uploadException(e)
                        e.printStackTrace()
                    }
                }, 100)
            }
            // A tap never ends the run; it only explains the long press, which the touch listener
            // in longStartAnimation handles.
            R.id.btnStopRun -> {
                when (viewModel.runStatusLD.value) {
                    RunStatus.ManualPaused,
                    RunStatus.AutoPaused -> {
                        toast("长按结束")
                    }
                    RunStatus.End -> {
                        toast("此次比赛已结束，请返回重新开始")
                    }
                    else -> {}
                }
            }
            R.id.btnGoon -> {
                viewModel.updateRunStatus(RunStatus.Started)
            }
            // The animators run from negative values and the height uses their negation, so the
            // list grows from 150 to 1100 px (or shrinks back) over 500 ms. Opening hides the
            // progress widgets; closing calls accordingTypeLayout to restore them, and clockText
            // comes back only when the rules carry a range.
            R.id.bt_click -> {
                jurisdictionTextVisibility()
                startAnimation(binding.subjectLayout)
                if (listOpenOrClose) {
                    val valueAnimator = ValueAnimator.ofFloat(-150f, -1100f)
                    valueAnimator.addUpdateListener { animation ->
                        //更新列表的高度属性
                        val layoutParams = binding.liRecy.layoutParams
                        layoutParams.height = -(animation.animatedValue as Float).toInt()
                        binding.liRecy.layoutParams = layoutParams
                    }
                    valueAnimator.duration = 500
                    valueAnimator.start()
                    listOpenOrClose = false
                    binding.progressBar.visibility = View.GONE
                    binding.requirementText.visibility = View.GONE
                    binding.clockText.visibility = View.GONE
                    binding.btLayout.visibility = View.INVISIBLE
                    binding.btClickMove.setImageResource(R.drawable.xia)
                } else {
                    val valueAnimator = ValueAnimator.ofFloat(-1100f, -150f)
                    valueAnimator.addUpdateListener { animation ->
                        //更新列表的高度属性
                        val layoutParams = binding.liRecy.layoutParams
                        layoutParams.height = -(animation.animatedValue as Float).toInt()
                        binding.liRecy.layoutParams = layoutParams
                    }
                    valueAnimator.duration = 500
                    valueAnimator.start()
                    listOpenOrClose = true
                    accordingTypeLayout()
                    binding.btLayout.visibility = View.VISIBLE
                    binding.btClickMove.setImageResource(R.drawable.shang)
                }
            }


            binding.btnLock.id -> {
                viewModel.setLock(true)
            }

            // While locked a tap only shows a hint; only Started moves to ManualPaused, and paused
            // states fall through because the pause frame is hidden then.
            binding.btnPause.id -> {
                if (viewModel.isLocked()) {
                    toast("长按解锁")
                    return
                }
                when (viewModel.runStatusLD.value) {
                    RunStatus.Started -> {
                        viewModel.updateRunStatus(RunStatus.ManualPaused)
                    }
                    RunStatus.End -> {
                        toast("此次比赛已结束，请返回重新开始")
                    }
                    else -> {}
                }
            }


            binding.jurisdictionText.id -> {
                startActivityLaunch.launch(Intent(activity, JurisdictionActivity::class.java))
            }
            // Voice is paused before leaving; the launcher callback resumes it only on RESULT_OK
            // with the setting on and the run not paused.
            binding.jurisdictionBt.id -> {
                suspendVoice()
                startActivityLaunch.launch(
                    Intent(this, RunSettingActivity::class.java)
                )
            }
            binding.btnRunMap.id -> {
                MatchRunUIMapActivity.forward(activity, dbViewModel.matchRunUIParam, binding.btnRunMap)
            }
            // Each slot records which one was tapped, because newCustomizeDisplayFragment looks up
            // its tag through clickWhich.
            binding.oneLayout.id -> {
                clickWhich = 1
                newCustomizeDisplayFragment()
            }
            binding.twoLayout.id -> {
                clickWhich = 2
                newCustomizeDisplayFragment()
            }
            binding.threeLayout.id -> {
                clickWhich = 3
                newCustomizeDisplayFragment()
            }
            binding.fourLayout.id -> {
                clickWhich = 4
                newCustomizeDisplayFragment()
            }

            else -> {}
        }

    }


    /**
     * 自定义悬浮框数据处理
     */
    private fun customWhenSort(customTag: Int?, data: CustomValueEntity?) {
        when (customTag) {
            RunCoustomData.one.tag -> {
                jumpFtagmentData = customJL
                data?.let {
                    dataDisplay(it.layoutId, customJL, RunCoustomData.one.nameInChinese)
                }
            }
            RunCoustomData.two.tag -> {
                jumpFtagmentData = customTime.toString()
                data?.let {
                    dataDisplay(it.layoutId, customYS, RunCoustomData.two.nameInChinese)
                }
            }
            RunCoustomData.three.tag -> {
                jumpFtagmentData = customSSPS
                data?.let {
                    dataDisplay(it.layoutId, customSSPS, RunCoustomData.three.nameInChinese)
                }
            }
            RunCoustomData.four.tag -> {
                jumpFtagmentData = customPJPS
                data?.let {
                    dataDisplay(it.layoutId, customPJPS, RunCoustomData.four.nameInChinese)
                }
            }
            RunCoustomData.five.tag -> {
                jumpFtagmentData = customSSSS
                data?.let {
                    dataDisplay(it.layoutId, customSSSS, RunCoustomData.five.nameInChinese)
                }
            }
            RunCoustomData.six.tag -> {
                jumpFtagmentData = customPJSS
                data?.let {
                    dataDisplay(it.layoutId, customPJSS, RunCoustomData.six.nameInChinese)
                }
            }
            RunCoustomData.seven.tag -> {
                jumpFtagmentData = customQK
                data?.let {
                    dataDisplay(it.layoutId, customQK, RunCoustomData.seven.nameInChinese)
                }
            }
            RunCoustomData.eight.tag -> {
                jumpFtagmentData = customHB
                data?.let {
                    dataDisplay(it.layoutId, customHB, RunCoustomData.eight.nameInChinese)
                }
            }
            RunCoustomData.nine.tag -> {
                jumpFtagmentData = customZBS
                data?.let {
                    dataDisplay(it.layoutId, customZBS, RunCoustomData.nine.nameInChinese)

                }
            }
            RunCoustomData.ten.tag -> {
                jumpFtagmentData = customPJBP
                data?.let {
                    dataDisplay(it.layoutId, customPJBP, RunCoustomData.ten.nameInChinese)
                }
            }
        }
    }

    /**
     * 使用FragmentManager创建一个Fragment。
     */
    private fun newCustomizeDisplayFragment() {
        var adapterPosition: Int? = 0
        //判断点击的是哪一个，将其tag传递给fragment
        customValueMap.forEach { (key, value) ->
            if (key == clickWhich) {
                adapterPosition = value
            }
        }
        customWhenSort(adapterPosition, null)
        // 获取FragmentManager和FragmentTransaction
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        //设置动画
        fragmentTransaction.setCustomAnimations(
            R.anim.activity_match_ui_text_dh, R.anim.activity_match_ui_text_dh
        )
        // 创建一个新的Fragment
        val fragment = CustomizeDisplayFragment()

        // 设置Fragment的参数
        val args = Bundle()
        args.putInt("clickWhich", clickWhich)
        args.putInt("adapterPosition", adapterPosition!!)
        args.putString("jumpFtagmentData", jumpFtagmentData)
        fragment.arguments = args
        // 将新的Fragment添加到当前的FragmentManager
        fragmentTransaction.replace(R.id.customFrameLayout, fragment)
        fragmentTransaction.commit()
    }

    /**
     * 根据比赛类型判断如何进行布局
     */
    private fun accordingTypeLayout() {
        val rulesEntity = dbViewModel.rulesEntityLiveData.value
        if (rulesEntity == null) {
            binding.progressBar.visibility = View.GONE
            binding.requirementText.visibility = View.GONE
            binding.clockText.visibility = View.GONE
            binding.totalUnitText.visibility = View.GONE
            binding.runTotalUnitText.visibility = View.VISIBLE
            binding.totalText.textSize = 104f
            binding.oneLayout.isEnabled = true
            return
        }
        binding.oneLayout.isEnabled = false
        when (rulesEntity.race_type) {
            /** 公里维度 **/
            "公里" -> customValueMap[1] = RunCoustomData.one.tag
            "千卡" -> customValueMap[1] = RunCoustomData.seven.tag
            /** 时间维度 **/
            "时间" -> customValueMap[1] = RunCoustomData.one.tag
            "步数" -> customValueMap[1] = RunCoustomData.nine.tag
        }
        binding.progressBar.visibility = View.VISIBLE
        binding.requirementText.visibility = View.VISIBLE
        if (rulesEntity.range.isNotNullOrEmpty()) {
            binding.clockText.visibility = View.VISIBLE
            binding.clockText.text = rulesEntity.range
        }

        when (rulesEntity.race_type) {
            /** 时间维度 **/
            "时间" -> {
                binding.txtMatchList.text = "步"
                binding.totalUnitText.text = "公里"
                binding.progressBar.max = rulesEntity.total.toInt() * 1000
            }
            /** 仅公里维度 **/
            "公里" -> {
                binding.txtMatchList.text = "总步数"
                binding.requirementText.text = String.format(
                    Locale.getDefault(),
                    "目标:%S",
                    rulesEntity.target ?: ""
                )
                binding.totalUnitText.text = rulesEntity.race_type

                // The fraction is kept before scaling, so 0.5 gives max 500 and 5.7 gives 5700.
                binding.progressBar.max = (rulesEntity.total * 1000).toInt()

            }
            /** 步数维度 **/
            "步数" -> {
                binding.txtMatchList.text = "公里"
                binding.requirementText.text = String.format(
                    Locale.getDefault(),
                    "目标:%S",
                    rulesEntity.target ?: ""
                )
                binding.totalUnitText.text = rulesEntity.race_type
                binding.progressBar.max = rulesEntity.total.toInt()
            }
            "千卡" -> {
                binding.txtMatchList.text = "千卡"
                binding.requirementText.text = String.format(
                    Locale.getDefault(),
                    "目标:%S",
                    rulesEntity.target ?: ""
                )
                binding.totalUnitText.text = rulesEntity.race_type
                binding.progressBar.max = rulesEntity.total.toInt()
            }
        }

    }

    /**
     * 权限不足、权限设置好后的UI展示
     */
    private fun jurisdictionTextVisibility() {
        if (JurisdictionUtils().jumpStartInterface(this@MatchRunUIActivity)) {
            binding.jurisdictionText.visibility = View.INVISIBLE
        } else {
            binding.jurisdictionText.text =
                "权限未设置，当前无法正常使用，请点击设置"
        }
        infoCollectViewModel.uploadInfo()
    }

    /**
     * Full screen with a rose status bar lasts only while the countdown plays; the start branch
     * undoes both.
     */
    private fun viewInitialization() {
        ScreenUtils.setFullScreen(activity)
        setTheme(R.style.FullScreen)
        BarUtils.setStatusBarColor(activity, myContext.getColor(R.color.rose_red))
        binding.frameCountDown.visibility = View.VISIBLE
        binding.btLayout.visibility = View.INVISIBLE
        threeTwoOneCountDownMethod()//三二一倒计时

    }

    /**
     * 321倒计时
     */
    private fun threeTwoOneCountDownMethod() {
        threeTwoOneCountDown = object : CountDownTimer(4000, 1000) {
            //4秒，一秒展示一次
            override fun onTick(millisUntilFinished: Long) {
                if (threeTwoOneValueAnimator == null) {
                    threeTwoOneValueAnimator = ValueAnimator.ofFloat(0.4f, 1.3f)
                    threeTwoOneValueAnimator?.let {
                        it.duration = 1000
                        it.interpolator = OvershootInterpolator() //回弹效果
                        it.addUpdateListener { animation ->
                            val value = animation.animatedValue as Float
                            binding.txtCountDown.scaleX = value
                            binding.txtCountDown.scaleY = value
                        }
                    }
                }
                threeTwoOneValueAnimator?.start()
                val currTime =
                    (millisUntilFinished / 1000) + 1
                binding.txtCountDown.typeface = typeface
                LogUtils.i("倒计时。。。。。。。。。。。。。。$currTime")
                binding.txtCountDown.text = if (currTime == 1L) "GO" else "" + (currTime - 1)
            }

            // Clicking start from here goes through the same guarded branch as a tap.
            override fun onFinish() {//3 2 1 倒计时结束时进行的操作
                binding.btnStartDirectly.performClick()
                binding.btLayout.visibility = View.VISIBLE
                threeTwoOneCountDown?.cancel()
                threeTwoOneValueAnimator?.cancel()
                LogUtils.i("321倒计时结束然后被执行了。。。。。。。。。。。。。。")
            }
        }.start()

    }

    /**
     * 长按开始
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun longStartAnimation() {
        unlockEndValueAnimator = ValueAnimator.ofFloat(0f, ProgressView.MAX_PROGRESS).apply {
            duration = 1200
        }
        unlockEndValueAnimator?.addUpdateListener { animation ->
            isLongClicked = true
            val value = animation.animatedValue as Float
            if (viewModel.isLocked()) {//解锁
                binding.viewProgressUnlock.draw(value)
                if (value == ProgressView.MAX_PROGRESS) {
                    val param = binding.btnPause.layoutParams as ViewGroup.MarginLayoutParams
                    param.setMargins(0, 0, 0, 0)
                    binding.btnPause.layoutParams = param
                    runOnUiThread {
                        binding.viewProgressUnlock.draw(0f)
                        viewModel.setLock(false)
                    }
                }
            } else if (viewModel.isPaused()) {//结束
                binding.viewProgressStop.draw(value)
                if (value == ProgressView.MAX_PROGRESS) {
                    val param = binding.btnStopRun.layoutParams as ViewGroup.MarginLayoutParams
                    param.setMargins(0, 0, 0, 0)
                    binding.btnStopRun.layoutParams = param
                    runOnUiThread {
                        binding.viewProgressStop.draw(0f)
                        toStopCheck()
                    }
                }
            }
        }

        // A press while locked shrinks the button by 10 dp of margin and starts the animator. A
        // release after the animator began restores the look, cancels it and returns true, so no
        // click follows. Otherwise false lets the normal click reach onClick.
        binding.btnPause.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && viewModel.isLocked()) {
                //点击了view
                binding.viewProgressUnlock.setPaintColor(R.color.white)
                binding.btnPause.setBackgroundResource(R.drawable.btn_unlock)
                val param = binding.btnPause.layoutParams as ViewGroup.MarginLayoutParams
                val spacesize = UIHelper.dp2px(myContext, 10f)
                param.setMargins(spacesize, spacesize, spacesize, spacesize)
                binding.btnPause.layoutParams = param
                unlockEndValueAnimator?.start()
            }

            if (event.action == MotionEvent.ACTION_UP && isLongClicked) {
                if (viewModel.runStatusLD.value == RunStatus.Started) {
                    binding.btnPause.setBackgroundResource(R.drawable.btn_pause_run)
                }
                if (viewModel.isLocked()) {
                    binding.btnPause.setBackgroundResource(R.drawable.btn_long_click_unlock)
                    val param = binding.btnPause.layoutParams as ViewGroup.MarginLayoutParams
                    param.setMargins(0, 0, 0, 0)
                    binding.btnPause.layoutParams = param
                    unlockEndValueAnimator?.cancel()
                    //重置进度状态
                    runOnUiThread {
                        binding.viewProgressUnlock.draw(0f)
                    }
                }
                isLongClicked = false
                return@setOnTouchListener true
            }

            false
        }

        // Same pattern as the pause button but only while paused, with an 8 dp margin; completion
        // goes through toStopCheck.
        binding.btnStopRun.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && viewModel.isPaused()) {
                //点击了view
                binding.viewProgressStop.setPaintColor(R.color.run_to_stop_stroke_orange_red)
                val param = binding.btnStopRun.layoutParams as ViewGroup.MarginLayoutParams
                val spacesize = UIHelper.dp2px(myContext, 8f)
                param.setMargins(spacesize, spacesize, spacesize, spacesize)
                binding.btnStopRun.layoutParams = param
                unlockEndValueAnimator?.start()
            }

            if (event.action == MotionEvent.ACTION_UP && isLongClicked) {
                if (viewModel.isPaused()) {
                    binding.btnStopRun.setBackgroundResource(R.drawable.btn_stop_run)
                    val param = binding.btnStopRun.layoutParams as ViewGroup.MarginLayoutParams
                    param.setMargins(0, 0, 0, 0)
                    binding.btnStopRun.layoutParams = param
                    unlockEndValueAnimator?.cancel()
                    //重置进度状态
                    runOnUiThread {
                        binding.viewProgressStop.draw(0f)
                    }
                }
                isLongClicked = false
                return@setOnTouchListener true
            }


            false
        }


    }

    /**
     * 缩放渐显动画，结束后启用结束按钮
     */
    private fun startAnimation(view: View) {
        // Scale and alpha run together from 0.6 to 1 over 500 ms; the listener is added after
        // start() but still receives the end, which comes on a later frame and enables btnStopRun.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 0.8f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 0.8f, 1f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0.6f, 0.8f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX).with(scaleY).with(alpha)
        animatorSet.duration = 500
        animatorSet.start()

        // 添加动画监听器
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                //动画结束
                binding.btnStopRun.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

    }


    /**
     * Runs on each return to the screen, including after the permission or settings screens, so
     * the permission text and upload stay current.
     */
    override fun onResume() {
        super.onResume()
        jurisdictionTextVisibility()
    }

    override fun isStatusBarDarkFont(): Boolean = false//是否沉浸状态栏且字体颜色暗色

    override fun isStatusBarEnabled() = false//是否不需要状态栏

    /**
     * Run结束后进行的一些操作！
     */
    private fun stopRun() {
        //Run结束后暂停保活计时
        CustomApp.sInstance.quitDaemon()
        viewModel.stopTiming()//停止暂停，同时停止计时
        MMKV.defaultMMKV().remove("continueType")
        locViewModel?.unBindService(true)//定位处理unbind
        locViewModel?.mHasStart = false
        dbViewModel.onStopRun()
        clearObserver()//删除所有的LiveData Observer
    }

    /**
     * 清除Observer
     */
    private fun clearObserver() {
        try {
            viewModel.secondLD.removeObserverNullable(secondObserver)
            secondObserver = null
            viewModel.runStatusLD.removeObserverNullable(runStatusObserver)
            runStatusObserver = null
            locViewModel?.gpsIntensityLD?.removeObserverNullable(gpsIntensityObserver)
            gpsIntensityObserver = null
            dbViewModel.stepLiveData.removeObserverNullable(stepObserver)
            stepObserver = null
            dbViewModel.distanceLiveData.removeObserverNullable(distanceObserver)
            distanceObserver = null
            viewModel.paceLiveData.removeObserverNullable(paceObserver)
            paceObserver = null
            viewModel.speedPerHourLiveData.removeObserverNullable(speedPerHourObserver)
            speedPerHourObserver = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Assigned in initVM and cleared by clearObserver; each holds the exact instance so it can be
     * removed from its LiveData.
     */
    private var secondObserver: Observer<Long>? = null
    private var runStatusObserver: Observer<RunStatus>? = null
    private var gpsIntensityObserver: Observer<Int>? = null
    private var stepObserver: Observer<Int>? = null
    private var distanceObserver: Observer<Double>? = null
    private var paceObserver: Observer<Double>? = null
    private var speedPerHourObserver: Observer<Double>? = null

    /**
     * Observers are removed before super.onDestroy. The activity's own view model store is cleared
     * only when it is not a configuration change; the service-scoped models are untouched. The
     * service connection and daemon are released last.
     */
    override fun onDestroy() {
        clearObserver()//删除所有的LiveData Observer
        super.onDestroy()
        if (!isChangingConfigurations) {
            viewModelStore.clear()
        }
        threeTwoOneCountDown?.cancel()
        threeTwoOneCountDown = null
        timeCountDownTimer?.cancel()
        timeCountDownTimer = null
        matchRunServiceConnection?.let { ServiceUtils.unbindService(it) }
        matchRunServiceConnection = null
        CustomApp.sInstance.quitDaemon()
    }

    /**
     * Back does nothing before initVM has run and only shows a hint while the run is started;
     * otherwise the default behaviour closes the screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (locViewModel == null) return
        if (locViewModel?.mHasStart == true) {
            toast("跑步已开始")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Same rule as onBackPressed on the key path: returning true consumes the back key before the
     * default handling sees it, and any other key goes to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (locViewModel == null) return true
            if (locViewModel?.mHasStart == true) {
                toast("跑步已开始")
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
