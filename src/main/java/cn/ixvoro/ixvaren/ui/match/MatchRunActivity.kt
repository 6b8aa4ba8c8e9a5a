/*
 * Runs one match session on screen: a four-second countdown, then a once-per-second elapsed timer,
 * GPS points from a bound location service, step-sensor counts and periodic uploads, until the run
 * status becomes End. The view model's run status drives the flow. Started shows the running
 * panel, binds the location service and reports the start to the server. Locked hides the controls
 * until a 1.2-second long press unlocks them. End goes to onTargetReached, which uses the race
 * type, the completion rule and the distance checks to decide whether to save and upload the
 * record or discard it. Location fixes feed onLocationUpdate, which works at most once every five
 * seconds to recompute distance, pace, steps and goal progress, and calls uploadPathSegment at
 * each new whole kilometre. Service connections, the network receiver, the sensor listener and the
 * ticker are held in fields and released by unbindServices and onDestroy.
 */
package cn.ixvoro.ixvaren.ui.match

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Typeface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.OvershootInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.constant.Mp3State
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.databinding.ActivityMatchRunBinding
import cn.ixvoro.ixvaren.db.bean.PathRecord
import cn.ixvoro.ixvaren.db.bean.SportMotionRecord
import cn.ixvoro.ixvaren.db.bean.StartRunRecord
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.MatchService
import cn.ixvoro.ixvaren.rpc.RpcCallback
import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import cn.ixvoro.ixvaren.rpc.dto.EventObjectivesEntity
import cn.ixvoro.ixvaren.rpc.dto.GameBeforeTestingEntity
import cn.ixvoro.ixvaren.rpc.dto.LoadBean
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.RecordTargetBean
import cn.ixvoro.ixvaren.rpc.dto.RecordTargetJsonEntity
import cn.ixvoro.ixvaren.rpc.dto.StartRunBean
import cn.ixvoro.ixvaren.rpc.dto.StepOV
import cn.ixvoro.ixvaren.rpc.dto.UpLoadBean
import cn.ixvoro.ixvaren.rpc.dto.inLoadEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.service.MusicService
import cn.ixvoro.ixvaren.service.RunLocationService
import cn.ixvoro.ixvaren.service.WebSocketService
import cn.ixvoro.ixvaren.ui.match.viewmodel.InfoCollectViewModel
import cn.ixvoro.ixvaren.ui.settings.JurisdictionActivity
import cn.ixvoro.ixvaren.utils.BatteryUtils
import cn.ixvoro.ixvaren.utils.CommonUtils
import cn.ixvoro.ixvaren.utils.GeoUtils
import cn.ixvoro.ixvaren.utils.LogUtils
import com.ixrelin.matchhelper.utils.MapUtils
import cn.ixvoro.ixvaren.utils.RandomUtils
import cn.ixvoro.ixvaren.utils.RecordFetcher
import cn.ixvoro.ixvaren.utils.TimeFormatUtils
import cn.ixvoro.ixvaren.utils.ViewUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.bravedex.ixvaren.R
import com.tencent.mmkv.MMKV
import cn.ixvoro.ixvaren.db.ConRunDBHelper
import cn.ixvoro.ixvaren.db.DataManager
import cn.ixvoro.ixvaren.db.RealmHelper
import cn.ixvoro.ixvaren.db.RecordTargetManager
import cn.ixvoro.ixvaren.db.StartRunRealmHelper
import cn.ixvoro.ixvaren.db.UpLoadManager
import cn.ixvoro.ixvaren.event.StartMapEvent
import cn.ixvoro.ixvaren.keepalive.event.FloatingWindowEvent
import cn.ixvoro.ixvaren.service.NotificationMaker
import cn.ixvoro.ixvaren.widget.ProgressView
import com.dortaza.logger.Logger
import com.example.myapplication.JurisdictionUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import priv.songxusheng.easystorer.EasyStorer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Most mutable run state lives in private fields declared further down the class body, after the
 * methods that use them; the methods below read and write them directly rather than passing values
 * around.
 */
class MatchRunActivity : BaseMatchRunActivity<ActivityMatchRunBinding>() {

    /**
     * Besides inflating the binding, this stores the activity in the companion's static slot, so
     * hasInstance() turns true on the first creation and the slot keeps pointing at the most
     * recently created instance.
     */
    override fun initBind() {
        val inflated = ActivityMatchRunBinding.inflate(inflater)
        binding = inflated
        matchRunActivityInstance = this
    }

    /**
     * Loaded from the app assets once per activity instance; only the countdown digits use it, set
     * on each countdown tick.
     */
    private val digitalTypeface: Typeface =
        Typeface.createFromAsset(Utils.getApp().assets, "fonts/321font.ttf")
    private var startCountdown: CountDownTimer? = null
    /**
     * Created through viewModels, which resolves against the viewModelStore property overridden
     * below, so this view model lives in the private lazily built store rather than the default
     * one.
     */
    private val collectViewModel by viewModels<InfoCollectViewModel>()
    private val viewModelStoreLazy: ViewModelStore by lazy { ViewModelStore() }

    /**
     * Returns the private store; onDestroy clears it unless the activity is only changing
     * configuration, which also clears collectViewModel.
     */
    override val viewModelStore: ViewModelStore
        get() = obtainStore()

    fun obtainStore(): ViewModelStore {
        return viewModelStoreLazy
    }

    fun obtainCollectViewModel(): InfoCollectViewModel {
        return collectViewModel
    }

    /**
     * Sets up stores, panels and LiveData observers. The order matters: the run status is set to
     * Started before its observer is attached, and the handler must exist before startRunTimer
     * posts to it.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initData() {
        super.initData()
        // Missing extras leave signupId at 0 and continueType false; continueType true later stops
        // startRun from inserting a fresh start-run record.
        intent?.let {
            signupId = it.getIntExtra("signupId", 0)
            continueType = it.getBooleanExtra("continueType", false)
        }
        // Both stores are created only when still null, so a repeated initData reuses the same
        // UpLoadManager and RecordTargetManager.
        if (locationCache == null) {
            locationCache = UpLoadManager()
        }

        if (recordStore == null) {
            recordStore = RecordTargetManager()
        }

        RecordFetcher(
            getActivity(),
            viewModel.matchBean.batch_id,
            viewModel.matchBean.id,
            "",
            viewModel.matchBean,
            false
        ).fetch()

        // The runStatusLD observer is attached below, after this call; LiveData gives the latest
        // value to a new observer once the activity is at least started, so showRunningUi runs at
        // that point, not here.
        viewModel.updateRunStatus(RunStatus.Started)
        // 根据不同的赛道类型显示
        val mb = viewModel.matchBean
        // Line type 1 gets the online info panel with the signup id, 2 the offline one, any other
        // value none; showRunningUi removes whichever exists.
        when (mb.line_type?.toInt()) {
            1 -> {
                infoPanel = OnlineMatchNotStartVH(getActivity(), binding.frameMatchInfoContainer, mb, signupId).also { it.addToParent() }
            }

            2 -> {
                altInfoPanel =
                    OfflineMatchNotStartVH(getActivity(), binding.frameMatchInfoContainer, mb).also { it.addToParent() }
            }
        }

        binding.titleMatchRun.setTitle(mb.name) //标题
        binding.titleMatchRun.setRightIcon(ContextCompat.getDrawable(getContext(), R.mipmap.baise_qr_icon))

        // A missing batch id, or a match in the commit-not-complete state, gets a new 10-character
        // random id, written back into matchBean so uploads, saved records and the finish call all
        // share it.
        if (batchId.isNullOrEmpty() || viewModel.matchBean.now_status == MatchBean.NOW_STATUS_COMMIT_NOT_COMPLETE) {
            batchId = RandomUtils.randomString(10)
            viewModel.matchBean.batch_id = batchId
        }

        distanceFormat = DecimalFormat(getString(R.string.run_initial_distance))

        profileViewModel.userIdLiveData.observe(this) { value ->
            master = value.toString()
        }

        viewModel.gpsIntensityLD.observe(this) { value ->
            binding.gpsIntensityView.setIntensity(value)
        }

        viewModel.runStatusLD.observe(this) { status ->
            when (status) {
                RunStatus.Locked -> {
                    // While a long press is in progress the progress animation owns the button
                    // look, so a Locked update does not repaint it or hide the controls.
                    if (longPressActive) return@observe

                    binding.btnStartRun.setBackgroundResource(R.drawable.btn_long_click_unlock)
                    binding.linearButtons1.visibility = View.INVISIBLE
                    binding.linearButtons2.visibility = View.INVISIBLE
                }

                RunStatus.Started -> {
                    showRunningUi()
                }

                // End is reached from the timed stop, the not-started dialog or other callers of
                // updateRunStatus; each path ends in onTargetReached.
                RunStatus.End -> {
                    Timber.d("Skip跳转成绩页")
                    onTargetReached()
                }

                else -> {}
            }
        }

        // Text changes only once the elapsed seconds exceed 0, so the layout's initial time stays
        // until the first real tick; seconds are turned into milliseconds for the formatter.
        viewModel.secondsLD.observe(this) {
            if (viewModel.getSecondLD() > 0) {
                binding.txtTimeUsed.text = TimeFormatUtils.formatDuration(viewModel.getSecondLD() * 1000, 4)
                binding.txtTimeUsed1.text = TimeFormatUtils.formatDuration(viewModel.getSecondLD() * 1000, 4)
            }
        }
        mMatchService = ApiClient.createRxService(MatchService::class.java)
        recordUploader = DataManager(RealmHelper())


        // Step sensors are registered once, when the record first reports ready; the sensorManager
        // null check keeps a later true value from registering the listener a second time.
        viewModel.recordReadyLD.observe(this) { hasAB ->
            if (hasAB && sensorManager == null) {
                sensorManager = getSystemService(SENSOR_SERVICE) as? SensorManager

                mSensorListener = SensorListener()
                sensorManager?.apply {
                    registerListener(
                        mSensorListener,
                        getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                    registerListener(
                        mSensorListener,
                        getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }
            }
        }
        // The main-looper handler runs ElapsedTicker and the delayed result-screen hand-off; the
        // music binder arrives asynchronously, so early playOrPause calls through the nullable
        // binder simply do nothing.
        mHandler = Handler(Looper.getMainLooper())
        bindMusicService()
    }


    /**
     * The one-second interval does no work in onTick; only onFinish matters, setting End after
     * countTime milliseconds, which the status observer turns into onTargetReached.
     */
    fun startTimedStop(countTime: Long) {
        timedStopTimer = object : CountDownTimer(countTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                viewModel.updateRunStatus(RunStatus.End)
            }
        }.start()
    }

    /**
     * Called from onStart. Loads every resumable signup from the local store, picks this match's
     * entry and fills the target text; it also rebuilds the signup id list sent with startRun.
     */
    fun refreshSignupList() {
        if (matchSignupStore == null) {
            matchSignupStore = ConRunDBHelper()
        }
        matchSignupStore?.let { store ->
            val allSignup = store.getCanConSubmitListAll()
            // The entry is matched by comparing signups_id with matchBean.id widened to Long; the
            // first match wins.
            val conMatch = allSignup.firstOrNull { it.signups_id == viewModel.matchBean.id.toLong() }

            if (viewModel.matchBean.line_type?.toInt() == 2)
                binding.progressBar.visibility = View.GONE
            // Race type 4 needs a local entry; without one the blocking dialog is shown and its
            // confirm button ends the run.
            if (viewModel.matchBean.race_type == 4) {
                if (conMatch == null) {
                    showNotStartedDialog()
                    return
                }
                infoPanel?.setConMatchBean(conMatch)
                this.conMatch = conMatch
                Timber.d(this.conMatch.toString())
                // Copies the goal kind into matchInfoBean so later code reads is_challenge_goal; 2
                // selects the step target text, every other value the mileage text.
                viewModel.matchBean.matchInfoBean?.is_challenge_goal = conMatch.is_challenge_goal()
                binding.txtTargetMileage.text =
                    String.format("目标里程：%s", conMatch.target)
                if (conMatch.is_challenge_goal() == 2) {
                    binding.txtTargetMileage.text =
                        String.format("目标步数：%d步", conMatch.challenge_step)
                } else {
                    binding.txtTargetMileage.text =
                        String.format("目标里程：%s", conMatch.target)
                }
            } else if (viewModel.matchBean.race_type == 3) {
                // For race type 3 the clock-in selection is copied into is_challenge_goal, so both
                // race types expose their goal kind through the same field.
                viewModel.matchBean.matchInfoBean?.let {
                    it.is_challenge_goal = it.is_clock_require_select
                }
            } else {
                binding.txtTargetMileage.text = " "
            }
            // JSON array of every stored signup id, for example [12,15]; it stays "[]" until this
            // runs and is passed with the startRun request.
            signupIdsJson = GsonUtils.toJson(allSignup.map { it.signups_id })
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * startTime is only set while still 0, so a restored start time is kept; the ticker is created
     * once and posted with no delay, and music playback starts with it.
     */
    fun startRunTimer() {
        if (startTime == 0L) startTime = System.currentTimeMillis()
        if (tickRunnable == null) tickRunnable = ElapsedTicker()
        mHandler.postDelayed(tickRunnable!!, 0L)
        musicBinder?.playOrPause(Mp3State.Started)
    }

    /**
     * Runs on every resume and when the permission screen returns; the prompt is hidden only when
     * the permission helper reports success, and uploadInfo runs either way.
     */
    fun checkPermissions() {
        if (JurisdictionUtils().jumpStartInterface(this)) {
            binding.jurisdictionText.visibility = View.GONE
        } else {
            binding.jurisdictionText.text = "权限未设置，当前无法正常使用，请点击设置"
        }
        collectViewModel.uploadInfo()
    }

    // 完赛上传比赛数据
    fun finishMatch() {
        // Sends the finish call with an empty string argument and status code -100; only a
        // successful response clears the resumable-signup store.
        EasyHttp.post(getActivity())
            .api(
                MatchApi.finish(
                    matchId,
                    gameId,
                    batchId,
                    adCode,
                    "",
                    statusCode = -100
                )
            )
            .request(object : HttpCallbackProxy<AppResponse<Any>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    matchSignupStore?.clearData()
                }
            })
    }

    /**
     * Cannot be dismissed by back or outside taps, so the only exit is the confirm button, which
     * ends the run.
     */
    fun showNotStartedDialog() {
        MessageDialog.Builder(getActivity())
            .setTitle("当前赛事不在开始时间内，或未在本地举行")
            .setCancelable(false)
            .setMessage("")
            .setConfirm("返回")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    viewModel.updateRunStatus(RunStatus.End)
                }
            }).show()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Map privacy flags are set before anything else in the view uses the map SDK.
        updateMapPrivacy()
        // The receiver stays registered until onDestroy; each connected broadcast calls
        // bindWebSocketService, which returns early while a connection is already held.
        IntentFilter().apply {
            networkFilter = this
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }.also {
            val networkChangeReceiver = NetworkChangeReceiver()
            networkReceiver2 = networkChangeReceiver
            registerReceiver(networkChangeReceiver, it)
        }
        binding.rlids.visibility = View.GONE
        binding.linearGPS.visibility = View.VISIBLE
        ScreenUtils.setFullScreen(getActivity())
        setTheme(R.style.FullScreen)
        BarUtils.setStatusBarColor(getActivity(), getContext().getColor(R.color.rose_red))
        binding.frameCountDown.visibility = View.VISIBLE
        binding.btnStartRun.visibility = View.GONE
        // Four seconds at one-second steps. Ticks arrive near 4000, 3000, 2000 and 1000 ms
        // remaining, and onFinish then reveals the run button and starts the elapsed timer.
        startCountdown = object : CountDownTimer(4000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The pulse animator is built on the first tick and restarted on each later one,
                // scaling the digit from 0.4 up with an overshoot over one second.
                if (pulseAnimator == null) {
                    pulseAnimator = ValueAnimator.ofFloat(0.4f, 1.3f).apply {
                        duration = 1000
                        interpolator = OvershootInterpolator()
                        addUpdateListener { animator ->
                            val scale = animator.animatedValue as Float
                            binding.txtCountDown.scaleX = scale
                            binding.txtCountDown.scaleY = scale
                        }
                    }
                }
                pulseAnimator?.start()


                // Worked example: 3998 ms gives 3 + 1 = 4 and shows "3"; 2997 shows "2"; 1996
                // shows "1"; 995 gives 0 + 1 = 1 and shows "GO".
                val secondsRemaining = (millisUntilFinished / 1000) + 1
                binding.txtCountDown.typeface = digitalTypeface
                LogUtils.info("倒计时。。。。。。。。。。。。。。${secondsRemaining}")
                binding.txtCountDown.text =
                    if (secondsRemaining == 1L) "GO" else (secondsRemaining - 1).toString()
            }

            // Undoes the countdown screen: leaves full screen, resets the status bar colour, swaps
            // the countdown frame for the run button and starts timing.
            override fun onFinish() {
                ScreenUtils.setNonFullScreen(getActivity())
                BarUtils.setStatusBarColor(getActivity(), getContext().getColor(R.color.colorPrimaryDark))
                binding.frameCountDown.visibility = View.GONE
                binding.btnStartRun.visibility = View.VISIBLE
                LogUtils.info("倒计时结束然后被执行了。。。。。。。。。。。。。。")
                binding.rlids.visibility = View.VISIBLE
                startRunTimer()
            }
        }
        startCountdown!!.start()
        setOnClickListener(
            binding.btnStartRun,
            binding.btnStartDirectly,
            binding.btnLock,
            binding.btnRunMap,
            binding.jurisdictionText,
            binding.jurisdictionBt,
        )

        //长按
        val progressAnimator = ValueAnimator.ofFloat(0f, ProgressView.MAX_PROGRESS).apply {
            // The press must be held for the full 1200 ms; releasing earlier cancels the animator
            // in the touch listener, so the end value below is never reached and nothing happens.
            duration = 1200
            addUpdateListener { animation ->
                // 动画的值就是进度条应该显示到的角度
                val animatedValue = animation.animatedValue as Float
                binding.runButtonProgress.draw(animatedValue)

                // Acts only on the frame where the animated value equals the maximum, which the
                // animator produces once, at the end of an uncancelled run.
                if (animatedValue == ProgressView.MAX_PROGRESS) {

                    val viewStatus = viewModel.runStatusLD.value

                    // For Started or Locked the 10 dp press margins are removed and the ring is
                    // cleared before the action below runs.
                    if (viewStatus == RunStatus.Started || viewStatus == RunStatus.Locked) {
                        with(binding.btnStartRun.layoutParams as MarginLayoutParams) {
                            setMargins(0, 0, 0, 0) // 设置边距（上、下、左、右）
                            binding.btnStartRun.layoutParams = this
                        }

                        runOnUiThread {
                            //移除角度
                            binding.runButtonProgress.draw(0f)
                        }

                    }

                    when (viewStatus) {
                        RunStatus.Started -> {
                            // Ending the run still passes through confirmEndRun rather than
                            // changing the status directly.
                            confirmEndRun()
                        }

                        // Unlocking restores the stop drawable and both button rows here because
                        // the status observer's Started branch calls showRunningUi, which returns
                        // at once when the run has already started.
                        RunStatus.Locked -> {
                            viewModel.updateRunStatus(RunStatus.Started)
                            binding.btnStartRun.setBackgroundResource(R.drawable.btn_stop_run)
                            binding.linearButtons1.visibility = View.VISIBLE
                            binding.linearButtons2.visibility = View.VISIBLE
                        }

                        else -> {}
                    }
                }
            }
        }

        // Only Started and Locked begin a long press: the ring colour shows whether holding will
        // stop or unlock, and the button shrinks by 10 dp margins on each side while the ring
        // fills.
        binding.btnStartRun.setOnLongClickListener {
            when (viewModel.runStatusLD.value) {
                RunStatus.Started -> {
                    //长按结束
                    binding.runButtonProgress.setPaintColor(R.color.run_to_stop_stroke)
                }

                RunStatus.Locked -> {
                    binding.runButtonProgress.setPaintColor(R.color.run_to_unlock_stroke)
                    binding.btnStartRun.setBackgroundResource(R.drawable.btn_unlock)
                }

                else -> {}
            }

            when (viewModel.runStatusLD.value) {
                RunStatus.Started, RunStatus.Locked -> {
                    // Set before the animation starts so the Locked observer skips repainting and
                    // the touch listener knows to undo the press on release.
                    longPressActive = true

                    with(binding.btnStartRun.layoutParams as MarginLayoutParams) {
                        val margin = ViewUtils.dp2px(getContext(), 10f)
                        setMargins(margin, margin, margin, margin) // 设置边距（上、下、左、右）
                        binding.btnStartRun.layoutParams = this
                    }
                    progressAnimator.start()
                }

                else -> {}
            }

            true // 表示事件已经被处理，不需要继续同步 OnClick 事件
        }
        // On ACTION_UP after a long press this puts back the drawable for the current status,
        // clears the margins, cancels the animator and clears the ring, then resets
        // longPressActive.
        binding.btnStartRun.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (longPressActive) {
                        when (viewModel.runStatusLD.value) {
                            RunStatus.Started -> {
                                binding.btnStartRun.setBackgroundResource(R.drawable.btn_stop_run)
                            }

                            RunStatus.Locked -> {

                                binding.btnStartRun.setBackgroundResource(
                                    R.drawable.btn_long_click_unlock
                                )
                            }

                            else -> {}
                        }
                        when (viewModel.runStatusLD.value) {
                            RunStatus.Started, RunStatus.Locked -> {
                                // 恢复按钮布局参数
                                with(binding.btnStartRun.layoutParams as MarginLayoutParams) {
                                    setMargins(0, 0, 0, 0) // 设置边距（上、下、左、右）
                                    binding.btnStartRun.layoutParams = this
                                }
                                // 停止动画
                                progressAnimator.cancel()
                                runOnUiThread {
                                    //移除角度
                                    binding.runButtonProgress.draw(0f)
                                }
                            }

                            else -> {}
                        }
                        // 重置长按状态
                        longPressActive = false
                    }
                }
            }
            // Returning false leaves the touch to the view, so click and long-click handling still
            // run.
            false
        }
        // panelExpanded lives in the companion, so its value carries over to later instances of
        // this screen. The lambda animates the panel height between 150 and 1100 pixels in 200 ms
        // and swaps the collapsed and expanded layouts.
        binding.btClick.setOnClickListener {
            Timber.d(panelExpanded.toString())
            if (panelExpanded) {
                // The values are negated into a height, so this animates from 150 to 1100 pixels;
                // at 0.5 of the way the height is 625.
                val animator = ValueAnimator.ofFloat(-150f, -1100f)
                animator.addUpdateListener { animation ->
                    val layoutParams = binding.rlids.layoutParams
                    layoutParams.height = -(animation.animatedValue as Float).toInt()
                    binding.rlids.layoutParams = layoutParams
                }
                animator.duration = 200L
                animator.start()
                panelExpanded = false
                binding.layoutCollapsed1.visibility = View.GONE
                binding.layoutCollapsed2.visibility = View.GONE
                binding.layoutExpanded.visibility = View.VISIBLE
                binding.imgArrow.setImageResource(R.drawable.xia)
            } else {
                val animator = ValueAnimator.ofFloat(-1100f, -150f)
                animator.addUpdateListener { animation ->
                    val layoutParams = binding.rlids.layoutParams
                    layoutParams.height = -(animation.animatedValue as Float).toInt()
                    binding.rlids.layoutParams = layoutParams
                }
                animator.duration = 200L
                animator.start()
                panelExpanded = true
                binding.layoutCollapsed1.visibility = View.VISIBLE
                binding.layoutCollapsed2.visibility = View.VISIBLE
                binding.layoutExpanded.visibility = View.GONE
                binding.imgArrow.setImageResource(R.drawable.shang)
            }
        }
        // The adapter's data size is checked in the StartMapEvent handler to hide the toggle when
        // the list is empty.
        binding.rvMatchRun.setLayoutManager(LinearLayoutManager(getContext()))
        startMapAdapter = StartMapAdapter(this, 2)
        binding.rvMatchRun.adapter = startMapAdapter

        if (!EventBus.getDefault().isRegistered(getActivity())) {
            EventBus.getDefault().register(getActivity())
        }

        // The right title icon opens the QR screen with type 0 and this signup id.
        binding.titleMatchRun.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onRightClick(titleBar: TitleBar) {
                QRcodeActivity.forward(
                    this@MatchRunActivity,
                    0,
                    signupId
                )
            }
        })

        // Activity result launchers have to be registered before the activity reaches STARTED;
        // this one rechecks permissions whenever the permission screen returns.
        startActivityLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            checkPermissions()
        }
    }

    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    /**
     * Both privacy calls pass true for the map SDK on this activity.
     */
    fun updateMapPrivacy() {
        MapsInitializer.updatePrivacyShow(getActivity(), true, true)
        MapsInitializer.updatePrivacyAgree(getActivity(), true)
    }

    /**
     * Saves a snapshot of the run when a mileage objective is passed: the same SportMotionRecord
     * as buildSportRecord, but keyed to the given signup and game, plus a RecordTargetBean whose
     * JSON carries the summary fields. Returns null on an empty path or any exception.
     */
    fun saveObjectiveRecord(mSignId: Int, gameId: Int): SportMotionRecord? {
        showDialog("正在保存运动数据…")
        return try {
            // The id is the first save's timestamp and is reused afterwards, so every save in one
            // run, including buildSportRecord, shares one record id.
            if (recordId == 0L) {
                recordId = System.currentTimeMillis()
            }

            val pl = viewModel.getRecordLDValue().pathline
            // With no path points there is nothing to save; the progress dialog is hidden before
            // returning null.
            if (pl.isEmpty()) {
                hideDialog()
                return null
            }

            val first = pl.first()
            val last = pl.last()
            // Steps are the counter total minus the baseline, only when both are non-zero and the
            // total is larger: baseline 1200 and total 3450 give 2250, otherwise 0.
            val totalSteps = if (stepBaseline != 0 && sensorStepTotal != 0 && sensorStepTotal > stepBaseline) {
                sensorStepTotal - stepBaseline
            } else 0
            endTime = System.currentTimeMillis()

            // distance is divided by 1000 to give kilometres for the calorie and speed figures.
            val d = distance / 1000.0
            val record = SportMotionRecord().apply {
                id = recordId//时间戳代表唯一id
                master = this@MatchRunActivity.master
                setmMatchId(gameId.toString())
                setmSignId(mSignId.toString())
                setmBatchId(batchId)
                distance = this@MatchRunActivity.distance
                duration = viewModel.getSecondLD()
                setmStartTime(startTime)
                setmEndTime(endTime)
                stratPoint = GeoUtils.formatLatLng(first.toLatLng())
                endPoint = GeoUtils.formatLatLng(last.toLatLng())
                pathLine = GsonUtils.toJson(pl)
                stepJson = GsonUtils.toJson(viewModel.getRecordLDValue().stepList)
                altitudeJson = GsonUtils.toJson(viewModel.getRecordLDValue().altitudeList)
                setmStep(totalSteps)
                setmClimb(viewModel.getRecordLDValue().climb)
                // The first calorie argument is fixed at 60.0; only the distance in kilometres
                // varies.
                calorie = GeoUtils.calculateCalorie(60.0, d)
                // Kilometres per hour: 5 km with 1800 elapsed seconds gives 5 / 0.5 = 10.
                speed = d / (viewModel.getSecondLD() / 3600.0)
                distribution = viewModel.getRecordLDValue().distribution
                dateTag = TimeFormatUtils.formatDateTag(endTime)
                paceJson = GsonUtils.toJson(viewModel.getRecordLDValue().paceList)
            }

            recordUploader?.insertSportRecord(record)
            // Copies the record's figures into the target entity; times are converted to date
            // strings through TimeUtils' default format.
            val recordTargetJsonEntity = RecordTargetJsonEntity()
            recordTargetJsonEntity.game_id = (record.getmMatchId())
            recordTargetJsonEntity.signup_id = (record.getmSignId())
            recordTargetJsonEntity.batch_id = (record.getmBatchId())
            recordTargetJsonEntity.distance = (record.getDistance().toDouble())
            recordTargetJsonEntity.pace = (record.getDistribution().toDouble())
            recordTargetJsonEntity.calories = (record.getCalorie().toDouble())
            // Steps per minute, rounded to the nearest whole number: 3000 steps over 1200 s is
            // 3000 / 20 = 150; a zero duration gives 0.
            recordTargetJsonEntity.step_frequency = (
                if (record.getDuration().toLong() > 0) {
                    val stepfrequency = record.getmStep() / (record.getDuration().toLong() / 60f)
                    Math.rint(stepfrequency.toDouble()).toFloat().toInt()
                } else 0
            )
            recordTargetJsonEntity.step_json = (record.getStepJson())
            recordTargetJsonEntity.altitude_json = (record.getAltitudeJson())
            recordTargetJsonEntity.climb = (record.getmClimb().toDouble())
            recordTargetJsonEntity.time = (record.getDuration().toLong())
            recordTargetJsonEntity.start_time = (TimeUtils.millis2String(record.getmStartTime().toLong()))
            recordTargetJsonEntity.end_time = (TimeUtils.millis2String(record.getmEndTime().toLong()))

            // The target row is keyed by the signup id, so a later save for the same signup goes
            // to the same id.
            val dao = RecordTargetBean()
            dao.id = mSignId.toLong()
            dao.dataJson = GsonUtils.toJson(recordTargetJsonEntity)
            recordStore?.addData(dao)

            hideDialog()
            record
        } catch (e: Exception) {
            hideDialog()
            LogUtils.exception("保存运动数据失败", e)
            toast("运动数据保存失败")
            null
        }
    }

    /**
     * Builds the list of mileage objectives checked in onLocationUpdate. Race types 1 and 2 add
     * nothing; type 3 adds one when distance clock-in is selected (1), type 4 when a mileage
     * challenge (1) is chosen. Entries are appended, so repeated events can add duplicates.
     */
    fun collectObjectives(data: List<GameBeforeTestingEntity>) {
        data.forEach { entity ->
            when (entity.race_type) {
                1, 2 -> {

                }

                3 -> {
                    if (entity.is_clock_require_select == 1) {
                        objectives.add(
                            EventObjectivesEntity(
                                entity.signups_id,
                                entity.is_clock_require_distance.toDouble(),
                                entity.game_id
                            )
                        )
                    }
                }

                4 -> {
                    if (entity.is_challenge_goal == 1) {
                        //设置距离
                        objectives.add(
                            EventObjectivesEntity(
                                entity.signups_id,
                                entity.challenge_mileage,
                                entity.game_id
                            )
                        )
                    }
                }
            }
        }
    }

    // 比赛完成时获取数据
    fun buildSportRecord(): SportMotionRecord? {
        // Same record as saveObjectiveRecord but for the finished run: the signup id comes from
        // matchId and only the sport record is stored. On success the dialog is left up;
        // uploadPathSegment hides it in its delayed final block.
        showDialog("正在保存运动数据…")
        return try {
            if (recordId == 0L) {
                recordId = System.currentTimeMillis()
            }

            val pl = viewModel.getRecordLDValue().pathline
            if (pl.isEmpty()) {
                hideDialog()
                return null
            }

            val first = pl.first()
            val last = pl.last()
            val totalSteps = if (stepBaseline != 0 && sensorStepTotal != 0 && sensorStepTotal > stepBaseline) {
                sensorStepTotal - stepBaseline
            } else 0

            endTime = System.currentTimeMillis()

            val d = distance / 1000.0
            val record = SportMotionRecord().apply {
                id = recordId//时间戳代表唯一id
                master = this@MatchRunActivity.master
                setmMatchId(gameId.toString())
                // Unlike saveObjectiveRecord, the signup field here is matchId rather than a
                // passed-in id.
                setmSignId(matchId.toString())
                setmBatchId(batchId)
                distance = this@MatchRunActivity.distance
                duration = viewModel.getSecondLD()
                setmStartTime(startTime)
                setmEndTime(endTime)
                stratPoint = GeoUtils.formatLatLng(first.toLatLng())
                endPoint = GeoUtils.formatLatLng(last.toLatLng())
                pathLine = GsonUtils.toJson(pl)
                stepJson = GsonUtils.toJson(viewModel.getRecordLDValue().stepList)
                altitudeJson = GsonUtils.toJson(viewModel.getRecordLDValue().altitudeList)
                setmStep(totalSteps)
                setmClimb(viewModel.getRecordLDValue().climb)
                calorie = GeoUtils.calculateCalorie(60.0, d)
                speed = d / (viewModel.getSecondLD() / 3600.0)
                distribution = viewModel.getRecordLDValue().distribution
                dateTag = TimeFormatUtils.formatDateTag(endTime)
                paceJson = GsonUtils.toJson(viewModel.getRecordLDValue().paceList)
            }

            // Only the local sport record is written here; the result upload goes through
            // uploadPathSegment.
            recordUploader?.insertSportRecord(record)
            record
        } catch (e: Exception) {
            hideDialog()
            LogUtils.exception("保存运动数据失败", e)
            toast("运动数据保存失败")
            null
        }
    }


    /**
     * Binds the location service and, once connected, routes its fixes to locationListener and
     * tells it the run started. A failure during connect unbinds and drops the connection so a
     * later call can bind again.
     */
    fun bindLocationService() {
        locationConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                try {
                    LogUtils.debug("$name 位置服务已连接")
                    // A binder of another type gives null, and the following ?. calls then do
                    // nothing.
                    locationBinder = service as? RunLocationService.RunLocationServiceBinder
                    locationBinder?.setAMapLocationListener(locationListener)
                    if (!EventBus.getDefault().isRegistered(getActivity())) {
                        EventBus.getDefault().register(getActivity())
                    }
                    locationBinder?.notifyStartRun(viewModel.matchBean.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                    locationConnection?.also {
                        locationBinder?.onServiceActiveUnbound()
                        ServiceUtils.unbindService(it)
                    }
                    locationConnection = null
                }
            }

            // Only the binder is cleared; the connection is kept, so unbindServices still unbinds
            // it later.
            override fun onServiceDisconnected(name: ComponentName) {
                LogUtils.debug("$name 共享位置服务已断开")
                locationBinder = null
            }
        }
        ServiceUtils.bindService(
            RunLocationService::class.java, locationConnection!!, Context.BIND_AUTO_CREATE
        )
    }
    /**
     * Logs every successful fix but forwards it only while the run is started and the map utility
     * accepts the location; a non-zero error code is logged and its detail shown as a toast.
     */
    private val locationListener: AMapLocationListener = object : AMapLocationListener {
        override fun onLocationChanged(location: AMapLocation?) {
            if (location != null) {
                if (location.errorCode == 0) {
                    LogUtils.verbose(
                        """
                        纬度：${location.latitude}
                        经度：${location.longitude}
                        海拔：${location.altitude}
                        速度：${location.speed}
                        定位类型：${location.locationType}
                        精度：${location.accuracy}
                        """.trimIndent()
                    )
                    if (started && MapUtils.isValidLocation(location)) {
                        onLocationUpdate(location)
                    }
                } else {
                    LogUtils.warn("aMapErr", "定位失败," + location.errorCode + ": " + location.errorInfo)
                    toast(location.locationDetail)
                }
            }
        }
    }
    /**
     * Number of path points at the head of the path line that have already been optimized;
     * uploadPathSegment advances it and stores it in the record.
     */
    private var optimizedPointCount = 0
    /**
     * Optimized points waiting to be sent with the next per-kilometre upload; cleared only after a
     * successful upload.
     */
    private val notOptimizedPoints: MutableList<LocationOV> = ArrayList()
    /**
     * Time of the last full location pass; passes closer than 5000 ms are skipped.
     */
    private var lastUploadTime = 0L
    /**
     * Distance at the last one-minute step entry, used to derive the distance covered since then.
     */
    private var lastUploadDistance = 0.0
    /**
     * Extra distance added on top of the measured path; only debug mode raises it, by 150 each
     * pass.
     */
    private var lastUploadCountPerKM = 0
    /**
     * Zero until the first record save, then that save's timestamp for the rest of the run.
     */
    private var recordId = 0L
    /**
     * City code from the latest fix; sent with the finish call.
     */
    private var adCode: String? = null

    /**
     * Switches the screen into running mode once per run: removes the not-started panel, shows the
     * mileage and target fields for the race type, starts a timed stop for team minute goals, then
     * observes the path record, binds the location service and reports the start.
     */
    fun showRunningUi() {
        if (started) return
        infoPanel?.removeFromParent()
        altInfoPanel?.removeFromParent()

        if (viewModel.matchBean.id != 0) binding.progressBar.visibility =
            View.VISIBLE

        binding.titleMatchRun.leftView.visibility = View.INVISIBLE

        binding.labelMileage.visibility = View.VISIBLE
        binding.txtTotalMileage.visibility = View.VISIBLE
        binding.txtTotalMileage.setText(R.string.run_initial_distance)

        // Without matchInfoBean the method returns just below, before started is set, so the
        // location service and startRun are skipped and a later Started value reaches this code
        // again.
        binding.txtTargetMileage.visibility = View.VISIBLE

        // 显示匹配信息并启动定时停止任务
        val matchInfoBean = viewModel.matchBean.matchInfoBean ?: return

        if (viewModel.matchBean.line_type?.toInt() == 2) {
            binding.txtTargetMileage.text = " "
        }
        if (viewModel.matchBean.line_type?.toInt() == 2) {
            binding.progressBar.visibility = View.GONE
        }
        // Race type 3 shows a distance, step or generic target plus its time range; type 1 hides
        // the target text; other types only look for a team minute limit.
        when (viewModel.matchBean.race_type) {
            3 -> {
                if (matchInfoBean.is_clock_require_select == 1) {
                    binding.txtTargetMileage.text =
                        String.format(
                            "目标里程：%s公里",
                            matchInfoBean.is_clock_require_distance
                        )
                } else if (matchInfoBean.is_clock_require_select == 2) {
                    binding.txtTargetMileage.text =
                        String.format(
                            "目标步数：%d步",
                            matchInfoBean.is_clock_require_distance
                        )
                } else {
                    binding.txtTargetMileage.text =
                        String.format(
                            "目标：%s",
                            matchInfoBean.total
                        )
                }
                binding.txtRemainingTime.visibility = View.VISIBLE
                binding.txtRemainingTime.text = matchInfoBean.range
            }

            1 -> {
                binding.txtTargetMileage.visibility = View.INVISIBLE
            }

            else -> {
                //组队判断
                if (viewModel.matchBean.pak_type?.toInt() == 2 ||
                    viewModel.matchBean.matchInfoBean!!.race_type == 2
                ) {
                    // Only the team entry whose signup_id equals this signup is considered.
                    val signupId = matchInfoBean.signup_id
                    matchInfoBean.team_list?.forEach { match ->
                        if (match.signup_id == signupId) {
                            Timber.d("wwwwwwwww" + viewModel.matchBean.pak_type + " ")
                            Timber.d("wwwwwwwww" + viewModel.matchBean.matchInfoBean!!.race_type + " ")
                            Timber.d("wwwwwwwww" + viewModel.matchBean.race_type + " ")

                            val aimTotal = match.aim_total
                            Timber.d("wwwwwwwww" + aimTotal + " ")

                            // A minutes goal such as "30分钟" becomes 30 × 60 × 1000 = 1,800,000 ms,
                            // after which the run ends on its own.
                            if (match.aim_total.contains("分钟")) {
                                startTimedStop(aimTotal.replace("分钟", "").toLong() * 60 * 1000)
                            }
                        }
                    }
                }
            }
        }
        binding.linearStepInfo.visibility = View.VISIBLE
        binding.linearButtons1.visibility = View.VISIBLE
        binding.linearButtons2.visibility = View.VISIBLE

        binding.btnStartRun.setBackgroundResource(R.drawable.btn_stop_run)

        // Set before the observer and service binding, so the early return at the top blocks a
        // second entry and the location listener begins forwarding fixes.
        started = true

        // Keeps the stored path record and this activity in step; once the run stops, the next
        // emission removes the observer.
        viewModel.recordLD.observe(this) { pr ->
            if (!started) {
                viewModel.recordLD.removeObservers(this)
                return@observe
            }
            // A record belonging to another signup is replaced with an empty one tagged with
            // matchId, and its start time is zeroed so the check below treats it as new.
            if (pr.signupId > 0 && matchId != pr.signupId) {
                //其他记录
                viewModel.recordLD.value = PathRecord()//重新初始
                viewModel.getRecordLDValue().signupId = matchId
                pr.startTime = 0L
            }

            // A record with no start time takes the activity's and resets the seconds to 0;
            // otherwise a restored record supplies startTime when the activity has none.
            if (pr.startTime == 0L) {
                pr.startTime = startTime
                viewModel.setSecondLD(0L)
                viewModel.updatePathRecord()
            } else if (startTime == 0L) {
                startTime = pr.startTime
            }
            // The same hand-over for distance: an empty record takes the activity's distance, a
            // resumed one gives its distance to the activity.
            if (pr.distance == 0.0) {
                pr.distance = distance
                viewModel.updatePathRecord()
            } else if (distance == 0.0) {
                distance = pr.distance
            }
        }
        bindLocationService()
        startRun()
    }

    /**
     * Back is refused with a toast while the run is started.
     */
    override fun onBackPressed() {
        if (started) toast("比赛已开始") else super.onBackPressed()
    }

    /**
     * Holds the latest timed-stop timer started for a team minute goal.
     */
    private var timedStopTimer: CountDownTimer? = null
    //region 以下是生命周期方法
    override fun onDestroy() {
        // Stops the ticker, marks the run stopped, unregisters the network receiver, unbinds every
        // service without the active flag, closes both Realm helpers, removes the sensor listener
        // and the EventBus registration.
        super.onDestroy()
        tickRunnable?.let {
            mHandler.removeCallbacks(it)
            tickRunnable = null
        }
        started = false
        unregisterReceiver(networkReceiver2)

        unbindServices(false)

        recordUploader?.closeRealm()

        runRecordRepo?.closeRealm()

        sensorManager?.unregisterListener(mSensorListener)

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // During a configuration change the store is left alone; otherwise it is cleared along
        // with collectViewModel.
        if (!isChangingConfigurations) {
            viewModelStore.clear()
        }
    }

    /**
     * The hardware back key is blocked in the same way as onBackPressed while started.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && started) {
            toast("比赛已开始")
            true
        } else super.onKeyDown(keyCode, event)
    }
    private var lastClickTime: Long = 0
    private lateinit var startMapAdapter: StartMapAdapter
    private var matchSignupStore: ConRunDBHelper? = null
    /**
     * Clicks closer than one second to the last accepted click are ignored, and an ignored click
     * does not move lastClickTime: clicks at 10.0 s and 10.6 s accept only the first, while one at
     * 11.1 s is accepted.
     */
    override fun onNoDoubleClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime < 1000) {
            return // 如果两次点击间隔小于1秒，则直接返回，不处理点击事件
        }
        lastClickTime = currentTimeMillis // 更新上次点击时间为当前时间
        when (v.id) {

            R.id.btnLock -> {
                viewModel.updateRunStatus(RunStatus.Locked)
            }

            R.id.btnRunMap -> {
                MatchRunMapActivity.start(getActivity(), viewModel.matchBean, binding.btnRunMap)

            }

            // A short tap never stops or unlocks; it only shows which long press is needed, or
            // that the run has ended.
            R.id.btnStartRun -> {
                //长按处理
                when (viewModel.runStatusLD.value) {
                    RunStatus.Started -> {
                        toast("长按结束")
                    }

                    RunStatus.Locked -> {
                        toast("长按解锁")
                    }

                    RunStatus.End -> {
                        toast("此次比赛已结束，请返回重新开始")
                    }


                    else -> {}
                }
            }
            R.id.jurisdictionText, R.id.jurisdictionBt -> {
                val intent = Intent(getActivity(), JurisdictionActivity::class.java)
                startActivityLaunch.launch(intent)
            }
            // Skips the countdown: cancels it and performs the same steps as its onFinish.
            R.id.btnStartDirectly -> {
                startCountdown?.cancel()
                ScreenUtils.setNonFullScreen(getActivity())
                BarUtils.setStatusBarColor(getActivity(), getContext().getColor(R.color.colorPrimaryDark))

                binding.frameCountDown.visibility = View.GONE
                binding.btnStartRun.visibility = View.VISIBLE
                startRunTimer()
                binding.rlids.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Permissions are rechecked on every resume, so returning from system settings updates the
     * prompt.
     */
    override fun onResume() {
        super.onResume()
        checkPermissions()
    }

    /**
     * The signup list is reloaded each time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        refreshSignupList()
    }

    /**
     * Reports the start to the server on the io scheduler without waiting for the reply, stores a
     * local start-run record unless this is a continued run, and marks the activity result OK.
     */
    fun startRun() {
        val bean = StartRunBean(
            gameId,
            matchId,
            batchId,
            master,
            GsonUtils.toJson(viewModel.matchBean)
        )
        // A null batch id is sent as an empty string; signupIdsJson is whatever refreshSignupList
        // last built.
        mMatchService.startRun(bean.game_id, bean.signup_id, bean.batch_id ?: "", signupIdsJson)
            .subscribeOn(Schedulers.io())
            .subscribe(RpcCallback<StartRunBean?>())
        bean.status = StartRunBean.STATUS_STARTED
        if (runRecordRepo == null) {
            runRecordRepo = StartRunRealmHelper()
        }
        if (!continueType) {
            runRecordRepo?.insertRecord(StartRunRecord(bean))
        }
        setResult(RESULT_OK)
    }

    /**
     * Called on every connectivity broadcast while connected. A call made while a connection is
     * already held does nothing.
     */
    fun bindWebSocketService() {
        // unbindServices and a failed connect set the connection back to null, so the next
        // connected broadcast binds again.
        if (webSocketConnection != null) return
        webSocketConnection = object : ServiceConnection {

            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                try {
                    LogUtils.debug("$name 共享位置服务已连接")
                    webSocketBinder = service as? WebSocketService.WebSocketServiceBinder
                    if (!EventBus.getDefault().isRegistered(getActivity())) {
                        EventBus.getDefault().register(getActivity())
                    }
                    webSocketBinder?.notifyStartRun(viewModel.matchBean.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                    webSocketConnection?.also {
                        webSocketBinder?.onServiceActiveUnbound()
                        ServiceUtils.unbindService(it)
                    }
                    webSocketConnection = null
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {

                LogUtils.debug("$name 共享位置服务已断开")
                webSocketBinder = null
            }
        }
        ServiceUtils.bindService(
            WebSocketService::class.java, webSocketConnection!!, Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Rebuilt on each one-minute pass and converted into an UpLoadBean for the local cache.
     */
    private lateinit var conList: LoadBean
    private lateinit var distanceFormat: DecimalFormat
    /**
     * The raw points that were sent are removed only when the response data is "success".
     * Otherwise they are kept and sent again with the next upload.
     */
    fun uploadAppLocation() {
        // A snapshot of the points at send time; points added while the request is in flight stay
        // in originalLocations for the next upload.
        val sentLocations = CopyOnWriteArrayList(originalLocations)
        EasyHttp.post(getActivity())
            .api(
                MatchApi.getAppLocation(
                    batchId!!,
                    sentLocations
                )
            )
            .request(object : HttpCallbackProxy<AppResponse<String>>(getOnHttpListener()) {
                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: okhttp3.Call) {
                    super.onHttpEnd(call)
                }

                override fun onHttpSuccess(result: AppResponse<String>?) {
                    super.onHttpSuccess(result)
                    LogUtils.info("当前公里数原始数据上传成功")
                    if (result?.data == "success") {
                        originalLocations.removeAll(sentLocations)
                    }
                }
            })
    }

    /**
     * Every distinct fix since the last confirmed upload; thread-safe because the HTTP callback
     * removes entries while location updates append.
     */
    private val originalLocations: CopyOnWriteArrayList<LocationOV> = CopyOnWriteArrayList()
    // region 服务相关方法
    fun sendMusicProgress(isLast: Boolean) {
        if (viewModel.matchBean.line_type?.toInt() != 2 || isLast) {
            if (viewModel.matchBean.race_type == 4) {
                val matchInfoBean = viewModel.matchBean.matchInfoBean
                //添加需要完成判断
                if (matchInfoBean?.is_condition_completion == 2 && isGoalReached() && !achievedTarget) {
                    lastDuration = viewModel.getSecondLD()
                    return
                }
            }
            // Equivalent to: not the final call, and at least one of distance goal unreached, step
            // goal unreached, or target already announced.
            if ((!isGoalReached() || !isStepGoalReached() || achievedTarget || isLast) && !isLast) {
                musicBinder?.playOrPause(
                    Mp3State.Running,
                    floor(distance / 1000).toInt(),
                    viewModel.getSecondLD() - lastDuration,
                    viewModel.getSecondLD()
                )
            }
        } else {
            musicBinder?.playOrPause(
                Mp3State.Running,
                floor(distance / 1000).toInt(),
                viewModel.getSecondLD() - lastDuration,
                viewModel.getSecondLD()
            )
        }
        // Every report path that does not return early moves the mark to the current seconds, so
        // each report's segment time counts only seconds since the previous one.
        lastDuration = viewModel.getSecondLD()
    }

    // 结束跳转条件
    fun onTargetReached() {
        // Ends the run once: stops the ticker, forgets the cached matchBean, unbinds services with
        // the active flag and marks the run stopped, then picks one of several save-or-discard
        // paths from the race type, completion rule and distance checks.
        binding.titleMatchRun.leftView.visibility = View.VISIBLE

        binding.btnStartRun.setBackgroundResource(R.drawable.btn_start_run)
        tickRunnable?.let {
            mHandler.removeCallbacks(it)
            tickRunnable = null
        }
        MMKV.defaultMMKV().remove("matchBean")

        // The active flag lets each service know the unbind came from the end of the run, unlike
        // the false used in onDestroy.
        unbindServices(true)
        endTime = System.currentTimeMillis()

        // With started false the location listener stops forwarding fixes and the path observer
        // removes itself on its next emission.
        started = false
        val pathline = viewModel.recordLD.value?.pathline
        // A missing end point is taken from the last path point.
        if (viewModel.recordLD.value?.endpoint == null && !pathline.isNullOrEmpty()) {
            viewModel.recordLD.value?.endpoint = pathline.last().toLatLng()
        }
        Timber.d("达到目标时保存数据" + viewModel.matchBean.race_type)
        Timber.d("达到目标时保存数据" + viewModel.matchBean.matchInfoBean?.is_condition_completion)
        Timber.d("达到目标时保存数据" + isDistanceValid())

        //达到目标保存数据
        if (viewModel.matchBean.race_type == 4 &&
            viewModel.matchBean.matchInfoBean?.is_condition_completion == 1 && isMinDistanceReached()
        ) {
            // Race 4, completion rule 1, minimum distance reached: save the record and send the
            // final segment, whose end callback opens the results; an empty path shows a toast and
            // leaves the screen open.
            if (!pathline.isNullOrEmpty()) {
                if (buildSportRecord() != null) {
                    uploadPathSegment(true)
                }
                return
            }
            toast("没有记录到路径!")
            return
        }

        if (viewModel.matchBean.race_type == 4 &&
            viewModel.matchBean.matchInfoBean?.is_condition_completion == 1 && !isMinDistanceReached()
        ) {
            // Race 4, completion rule 1, below the minimum: the start-run record is deleted, the
            // server is told via finishMatch, and the run data is cleared before finishing.
            runRecordRepo?.delete(matchId, batchId)
            finishMatch()
            //停止轨迹
            viewModel.clearRunData()
            finish()
            return
        }

        if (viewModel.matchBean.race_type == 4 &&
            viewModel.matchBean.matchInfoBean?.is_condition_completion == 2 && isDistanceValid()
        ) {
            // Race 4, completion rule 2: saved and uploaded when isDistanceValid passes, with the
            // same empty-path toast.
            if (!pathline.isNullOrEmpty()) {
                if (buildSportRecord() != null) {
                    uploadPathSegment(true)
                }
                return
            }
            toast("没有记录到路径!")
            return
        }

        // All other runs: any line type other than 0, or a run past the minimum distance, is
        // judged below; a type-0 run under the minimum is discarded in the last else.
        if (viewModel.matchBean.line_type != 0 || isMinDistanceReached()) {
            if (isMinDistanceReached()) {
                if (!pathline.isNullOrEmpty()) {
                    if (buildSportRecord() != null) {
                        uploadPathSegment(true)
                    }
                } else {
                    toast("没有记录到路径!")
                }
            } else if (!isDistanceValid()) {
                //删除记录，不能上传
                runRecordRepo?.delete(viewModel.matchBean.id, viewModel.matchBean.batch_id ?: "")
                runRecordRepo?.closeRealm()
                //停止轨迹
                viewModel.clearRunData()
                hideDialog()
                finish()
            } else if (isGoalReached() && isStepGoalReached()) {
                if (!pathline.isNullOrEmpty()) {
                    if (buildSportRecord() != null) {
                        uploadPathSegment(true)
                    }
                } else {
                    toast("没有记录到路径!")
                }
            } else {
                //删除记录，不能上传
                runRecordRepo?.delete(matchId, batchId)
                // When the record was ready, the results screen is still shown with the current
                // path record, flagged true, before the run data is cleared.
                if (viewModel.recordReadyLD.value == true) {
                    MatchRecordActivity.forward(
                        getActivity(),
                        viewModel.matchBean,
                        viewModel.getRecordLDValue(),
                        true
                    )
                    LogUtils.debug("设置无效后，清空本次跑步临时数据")
                    viewModel.clearRunData()
                    finish()
                } else {
                    //停止轨迹
                    viewModel.clearRunData()
                    finish()
                }
            }
        } else {
            //删除记录，不能上传
            runRecordRepo?.delete(viewModel.matchBean.id, viewModel.matchBean.batch_id ?: "")
            runRecordRepo?.closeRealm()
            //停止轨迹
            viewModel.clearRunData()
            hideDialog()
            finish()
        }
    }

    /**
     * Unbinds the location, websocket and music services, each only when its connection exists,
     * and nulls every connection so later binds start fresh; music is stopped before its unbind.
     */
    fun unbindServices(isActive: Boolean) {
        locationConnection?.also {
            locationBinder?.onServiceActiveUnbound(isActive)
            ServiceUtils.unbindService(it)
        }
        locationConnection = null

        webSocketConnection?.also {
            webSocketBinder?.onServiceActiveUnbound(isActive)
            ServiceUtils.unbindService(it)
        }
        webSocketConnection = null

        musicConnection?.also {
            musicBinder?.stop()
            ServiceUtils.unbindService(it)
        }
        musicConnection = null
    }

    /**
     * Handles each accepted fix. Every fix goes into the path record and the raw list; the rest
     * runs at most once per 5 s: GPS strength, climb, optimized distance, pace, goal display,
     * objectives, per-kilometre uploads, steps, per-minute reports and the notification.
     */
    @SuppressLint("TimberArgCount")
    fun onLocationUpdate(aMapLocation: AMapLocation) {
        adCode = aMapLocation.adCode // 获取城市编码
        // Points are added before the throttle, so the path keeps fixes that fall inside the
        // five-second gap.
        viewModel.getRecordLDValue().addPoint(aMapLocation)
        val ov = LocationOV(aMapLocation)
        // A fix joins the raw list only when LocationOV.isDifferent reports it differs from the
        // last stored one; the first fix is always stored.
        if (originalLocations.isNotEmpty()) {
            val last = originalLocations.last()
            if (ov.isDifferent(last)) {
                originalLocations.add(ov)
            }
        } else {
            originalLocations.add(ov)
        }

        // Worked example: passes at 0 s, 3 s and 6 s run the full update at 0 and 6 only.
        val now = System.currentTimeMillis()
        val timeup = now - lastUploadTime
        if (timeup < 5000) return
        lastUploadTime = now

        viewModel.gpsIntensityLD.value =
            aMapLocation.trustedLevel

        // 初始化海拔
        if (!altitudeInitialized && lastAltitude != 0.0) {
            lastAltitude = aMapLocation.altitude
            altitudeInitialized = true
        }

        // 累计海拔
        if (lastAltitude != 0.0 && aMapLocation.altitude > lastAltitude) {
            // Only rises count towards climb: 50.0 then 53.5 adds 3.5, while 53.5 then 52.0 adds
            // nothing; the first pass has lastAltitude 0, so it only records the altitude.
            viewModel.getRecordLDValue().climb += aMapLocation.altitude - lastAltitude
        }

        lastAltitude = aMapLocation.altitude
        // Debug mode adds 150 to the distance offset on every full pass to simulate movement.
        if (CustomApp.sInstance.DEBUG_MODE) {
            lastUploadCountPerKM += 150
        }

        Timber.d("距离:" + viewModel.getRecordLDValue().pathline)
        val pl = viewModel.getRecordLDValue().pathline
        val oldCount = pl.size
        // The record's count of already optimized points is clamped to the current path size so
        // the sublists below stay in range.
        optimizedPointCount = viewModel.getRecordLDValue().optimizedPointCount.coerceAtMost(oldCount)

        // Both sublists are views of the path list; only the unoptimized tail is passed to the
        // optimizer here, and the path itself is not rewritten until uploadPathSegment.
        val retainedPoints = pl.subList(0, optimizedPointCount)
        val pointsToOptimize = pl.subList(optimizedPointCount, oldCount)
        val optimized = mPathOptimizeTool.pathOptimize(pointsToOptimize)
        if (viewModel.getRecordLDValue().startpoint == null && pl.isNotEmpty()) {
            viewModel.getRecordLDValue().startpoint = pl.first().toLatLng()
        }

        // Distance is the optimized head plus the freshly optimized tail plus the debug offset, in
        // the unit that is divided by 1000 for kilometres.
        distance = calculateTotalDistance(retainedPoints + optimized).toDouble() + lastUploadCountPerKM
        viewModel.getRecordLDValue().distance = distance
        val duration = viewModel.getSecondLD()
        var distanceStr: String = getString(R.string.run_initial_distance)
        // Pace and display updates need at least one elapsed second and a distance of 10 or more;
        // otherwise the fields are reset to their start text.
        if (duration > 0 && distance >= 10) {
            val kRadio = distance / 1000.0

            // Minutes per kilometre: 1500 s is 25 minutes over 5 km, giving a pace of 5.0.
            val speed = (duration / 60.0) / kRadio
            viewModel.getRecordLDValue().distribution = speed

            binding.txtSpeed.setText(TimeFormatUtils.formatPace(speed))
            binding.txtSpeed1.setText(TimeFormatUtils.formatPace(speed))

            // The formatted string is shown as is and also parsed back as a number for the
            // progress bars, so the format pattern must produce plain decimal text.
            distanceStr = distanceFormat.format(kRadio)
            // The display depends on the race type: the mileage field shows kilometres for types
            // 1, other, 3 with distance clock-in and 4 with a mileage goal; the step field shows
            // kilometres in the remaining cases.
            viewModel.matchBean.matchInfoBean?.apply {
                if (viewModel.matchBean.race_type == 3) {
                    if (is_clock_require_select == 1) {
                        Timber.d("sssss")
                        Timber.d((is_clock_require_distance * 100).toString())
                        Timber.d((distanceStr.toFloat() * 100).toString())
                        // The bar counts down: a 5 km target gives max 500, and at 1.23 km
                        // progress is 500 - 123 = 377.
                        binding.progressBar.max = (is_clock_require_distance * 100)
                        binding.progressBar.progress =
                            (binding.progressBar.max - distanceStr.toFloat() * 100).toInt()
                        binding.txtTotalMileage.text = distanceStr
                        binding.txtTotalMileage1.text = distanceStr
                        binding.labelMileage.setText("公里")
                        binding.labelMileage1.setText("公里")
                    } else if (is_clock_require_select == 2) {
                        binding.txtTotalStep.text = distanceStr
                        binding.txtTotalStep1.text = distanceStr
                        binding.labelStep.setText("公里")
                        binding.labelStep1.setText("公里")
                    }
                } else if (viewModel.matchBean.race_type == 4) {
                    if (is_challenge_goal == 1) {
                        // Same countdown in hundredths of a kilometre, rounded: a 10.5 km
                        // challenge gives max 1050, and 2.40 km leaves 810.
                        binding.progressBar.max = (challenge_mileage!!.toDouble() * 100).roundToInt()
                        binding.progressBar.progress =
                            (binding.progressBar.max - (distanceStr.toDouble() * 100)).roundToInt()
                        binding.txtTotalMileage.text = distanceStr
                        binding.txtTotalMileage1.text = distanceStr
                        binding.labelMileage.setText("公里")
                        binding.labelMileage1.setText("公里")
                    } else if (is_challenge_goal == 2) {
                        binding.txtTotalStep.text = distanceStr
                        binding.txtTotalStep1.text = distanceStr
                        binding.labelStep.setText("公里")
                        binding.labelStep1.setText("公里")
                    }
                } else if (viewModel.matchBean.race_type == 1) {
                    Timber.d("1111111111" + viewModel.matchBean.race_type)
                    binding.txtTotalMileage.text = distanceStr
                    binding.txtTotalMileage1.text = distanceStr

                    binding.labelMileage.setText("公里")
                    binding.labelMileage1.setText("公里")
                } else if (viewModel.matchBean.race_type == 2) {
                    binding.txtTotalStep.text = distanceStr
                    binding.txtTotalStep1.text = distanceStr

                    binding.labelStep.setText("公里")
                    binding.labelStep1.setText("公里")
                } else {
                    binding.txtTotalMileage.text = distanceStr
                    binding.txtTotalMileage1.text = distanceStr

                    binding.labelMileage.setText("公里")
                    binding.labelMileage1.setText("公里")
                }
            }

            // A counter ahead of ceil(kRadio) is pulled back to the whole kilometres done: counter
            // 5 at 3.4 km becomes 3.
            if (viewModel.getRecordLDValue().uploadCountPerKM > ceil(kRadio).toInt()) {
                viewModel.getRecordLDValue().uploadCountPerKM = floor(kRadio).toInt()
            }

            // Objectives strictly passed in kilometres are saved once and removed, so each fires a
            // single saveObjectiveRecord.
            val objectiveIterator = objectives.iterator()
            while (objectiveIterator.hasNext()) {
                val objective = objectiveIterator.next()
                if (kRadio.compareTo(objective.mileageTarget) > 0) {
                    saveObjectiveRecord(objective.id, objective.gameId)
                    objectiveIterator.remove()
                }
            }

            // Publishes the updated distance, pace and climb through the view model.
            viewModel.updatePathRecord()


            // Race type 3 compares against the clock-in target, other types against
            // targetDistance; the first pass beyond it plays the achievement sound once.
            if (viewModel.matchBean.race_type == 3) {
                if (distance.compareTo(viewModel.matchBean.targetDistanceDaka) > 0 && !achievedTarget) {
                    // 播放音频
                    achievedTarget = true
                    musicBinder?.playOrPause(Mp3State.Achieve)
                } else if (kRadio >= 1 && floor(kRadio) > viewModel.getRecordLDValue().uploadCountPerKM) {
                    viewModel.getRecordLDValue().uploadCountPerKM++
                    uploadPathSegment()
                }
            } else {
                if (distance.compareTo(viewModel.matchBean.targetDistance) > 0 && !achievedTarget) {
                    // 播放音频
                    achievedTarget = true
                    musicBinder?.playOrPause(Mp3State.Achieve)
                } else if (kRadio >= 1 && floor(kRadio) > viewModel.getRecordLDValue().uploadCountPerKM) {
                    viewModel.getRecordLDValue().uploadCountPerKM++
                    uploadPathSegment()
                }
            }
        } else {
            // Below the thresholds pace is zeroed and the speed and mileage texts return to their
            // start strings.
            viewModel.getRecordLDValue().distribution = 0.0
            binding.txtSpeed.setText(R.string.run_speed_start)
            binding.txtSpeed1.setText(R.string.run_speed_start)
            binding.txtTotalMileage.setText(R.string.run_initial_distance)
            binding.txtTotalMileage1.setText(R.string.run_initial_distance)
        }

        // Debug mode fakes a baseline of 1 and adds 50 counted steps per full pass.
        if (CustomApp.sInstance.DEBUG_MODE) {
            if (stepBaseline == 0) stepBaseline = 1
            sensorStepTotal += 50
        }
        var totalSteps = 0
        // Same step rule as the record builders; the result also goes into the path record's step
        // field.
        if (stepBaseline != 0 && sensorStepTotal != 0 && sensorStepTotal > stepBaseline) {
            totalSteps = sensorStepTotal - stepBaseline
            viewModel.getRecordLDValue().step = totalSteps
            viewModel.matchBean.matchInfoBean?.apply {
                if (viewModel.matchBean.race_type == 3) {
                    if (is_clock_require_select == 2) {
                        Timber.d("sssss")
                        Timber.d((is_clock_require_distance * 100).toString())
                        Timber.d((totalSteps * 100).toString())
                        // Step target bar in hundredths: target 8000 gives max 800000, and 2500
                        // steps leave 800000 - 250000 = 550000.
                        binding.progressBar.max = (is_clock_require_distance * 100)
                        binding.progressBar.progress = binding.progressBar.max - totalSteps * 100
                        binding.txtTotalMileage.text = totalSteps.toString()
                        binding.txtTotalMileage1.text = totalSteps.toString()
                        binding.labelMileage.setText("步")
                        binding.labelMileage1.setText("步")
                    } else if (is_clock_require_select == 1) {
                        binding.txtTotalStep.text = totalSteps.toString()
                        binding.txtTotalStep1.text = totalSteps.toString()
                        binding.labelStep.setText("步")
                        binding.labelStep1.setText("步")
                    }
                } else if (viewModel.matchBean.race_type == 4) {
                    if (is_challenge_goal == 2) {
                        // The race 4 step challenge uses the same countdown, sized from
                        // challenge_step.
                        binding.progressBar.max = (challenge_step * 100)
                        binding.progressBar.progress =
                            binding.progressBar.max - (totalSteps * 100)
                        binding.txtTotalMileage.text = totalSteps.toString()
                        binding.txtTotalMileage1.text = totalSteps.toString()
                        binding.labelMileage.setText("步")
                        binding.labelMileage1.setText("步")
                    } else if (is_challenge_goal == 1) {
                        binding.txtTotalStep.text = totalSteps.toString()
                        binding.txtTotalStep1.text = totalSteps.toString()
                        binding.labelStep.setText("步")
                        binding.labelStep1.setText("步")
                    }
                } else if (viewModel.matchBean.race_type == 1) {
                    Timber.d("2222222222" + viewModel.matchBean.race_type)
                    binding.txtTotalStep.text = totalSteps.toString()
                    binding.txtTotalStep1.text = totalSteps.toString()
                    binding.labelStep.setText("步")
                    binding.labelStep1.setText("步")


                } else if (viewModel.matchBean.race_type == 2) {
                    binding.txtTotalMileage.text = totalSteps.toString()
                    binding.txtTotalMileage1.text = totalSteps.toString()
                    binding.labelMileage.setText("步")
                    binding.labelMileage1.setText("步")
                } else {
                    binding.txtTotalStep.text = totalSteps.toString()
                    binding.txtTotalStep1.text = totalSteps.toString()
                    binding.labelStep.setText("步")
                    binding.labelStep1.setText("步")
                }
                // Offline lines put the step count in the step field whatever the race type, after
                // the branches above.
                if (viewModel.matchBean.line_type?.toInt() == 2) {
                    binding.txtTotalStep.text = totalSteps.toString()
                    binding.labelStep.setText("步")
                }

            }
        }
        // The last minute entry, or a blank one stamped with the start time, supplies the begin
        // time of the next entry.
        val lastStep = viewModel.getRecordLDValue().stepList.lastOrNull() ?: StepOV(TimeUtils.millis2String(startTime))
        // Despite its name this sums the steps already written to earlier minute entries.
        var sumDistance = 0
        viewModel.getRecordLDValue().stepList.forEach {
            sumDistance += it.step
        }
        val s = totalSteps - sumDistance
        val newStep = s.coerceAtLeast(0)
        val nowtime = TimeUtils.millis2String(now)
        val df = distance - lastUploadDistance
        // Distance per step since the last minute entry: 150 over 200 steps is 0.75, stored later
        // as 0 after toInt; a zero on either side, or an infinite result, gives 0.
        var speed = df / newStep.toDouble()
        if (df == 0.0 || newStep == 0 || speed.isInfinite()) {
            speed = 0.0
        }
        // 每分钟记录一次步数与海拔并上报位置
        if (now - lastStepTime >= 60000) {
            // At most once per 60 s: append a step entry and an altitude entry, cache a location
            // report, resend all cached reports over the websocket, then send the live position.
            lastStepTime = now
            lastUploadDistance = distance
            Timber.d("SSSSSSSSSSSSSS" + df + "SSSSSSSSS" + newStep)
            // The entry carries the new steps twice, the truncated distance per step and the
            // previous entry's end time as its start.
            viewModel.getRecordLDValue().stepList.add(StepOV(nowtime, newStep, newStep, speed.toInt().toFloat(), lastStep.end_time))
            viewModel.getRecordLDValue().altitudeList.add(AltitudeOV(nowtime, lastAltitude))
            // The report has a fresh id, the stored token, the coordinates, the "my_focus" tag,
            // matchId, the battery level, the per-step speed and the last altitude.
            conList = LoadBean()
            conList.time = (System.currentTimeMillis())
            conList.RLID = (TimeFormatUtils.newRlid())
            conList.api_token = (EasyStorer.get("apiToken", ""))
            conList.longitude = (aMapLocation.longitude)
            conList.latitude = (aMapLocation.latitude)
            conList.tag = ("my_focus")
            conList.signup_id = (matchId)
            conList.electric = (BatteryUtils.getBatteryLevel(this).toString())
            conList.speed = (speed.toString())
            conList.height = (lastAltitude.toString())
            Logger.d(
                "canConSubmitListAll",
                "aaaa" + conList.longitude + "," + conList.latitude
            )
            val submit: UpLoadBean? = CommonUtils.convert(conList, UpLoadBean::class.java)
            if (submit != null) {
                Logger.d(
                    "canConSubmitListAll", "bbbb" + submit.signup_id + "," +
                            "***" + "," +
                            submit.time + "," +
                            submit.longitude + "," +
                            submit.latitude + "," +
                            submit.electric + "," +
                            submit.height + "," +
                            submit.speed + "," +
                            submit.tag + submit.RLID
                )
                // Reports stay in the local cache until an inLoadEntity event with ids clears it,
                // so each minute resends the whole backlog.
                locationCache?.addList(submit)
            }


            val canConSubmitListAll = locationCache?.getCanConSubmitListAll()
            Logger.d(
                "canConSubmitListAll",
                "cccc$canConSubmitListAll"
            )
            if (!canConSubmitListAll!!.isEmpty()) {
                webSocketBinder?.uploadLocations(canConSubmitListAll)
            }

            // The live position goes out with the same values as the cached report plus the
            // "sport" tag, sent only while the websocket binder is connected.
            webSocketBinder?.uploadLocation(
                EasyStorer.get("apiToken", ""),
                aMapLocation.longitude,
                aMapLocation.latitude,
                "my_focus",
                matchId,
                BatteryUtils.getBatteryLevel(this).toString(),
                speed.toString(),
                lastAltitude.toString(),
                "sport"
            )
        }
        // Once time is running, the notification and the floating window show the latest time and
        // distance text.
        if (duration > 0) {
            val time = TimeFormatUtils.formatDuration(viewModel.getSecondLD() * 1000, 4)
            NotificationMaker.notify(time, distanceStr, "", MatchRunActivity::class.java)
            EventBus.getDefault().post(FloatingWindowEvent(distanceStr, time))
        }

    }

    /**
     * Optimizes the path's unoptimized tail in place, adds a pace entry for the segment since the
     * last one, then sends music progress, raw points and the segment. With isLast the end
     * callback saves the record and opens the results 1.5 s later.
     */
    fun uploadPathSegment(isLast: Boolean = false) {
        val record = viewModel.getRecordLDValue()
        val size = record.pathline.size
        // The tail after the optimized count is optimized, then the path is rebuilt as head plus
        // result and the count moves forward by the result size, so later passes skip these
        // points.
        optimizedPointCount = optimizedPointCount.coerceAtMost(size)
        val retained = CopyOnWriteArrayList(record.pathline.subList(0, optimizedPointCount))
        val notOptimized = CopyOnWriteArrayList(record.pathline.subList(optimizedPointCount, size))
        val optimized = mPathOptimizeTool.pathOptimize(notOptimized)
        optimizedPointCount += optimized.size
        viewModel.getRecordLDValue().optimizedPointCount = optimizedPointCount
        record.pathline.clear()
        record.pathline.addAll(retained)
        record.pathline.addAll(optimized)

        // 本段配速 = 总量减去已记录配速段的累计量
        val paceList = record.paceList
        val duration = record.duration
        var usedTime = 0L
        for (ov in paceList) {
            usedTime += ov.time
        }
        // Segment figures are totals minus earlier entries: duration 900 with entries summing 600
        // gives 300 s, and distance 2000 minus 1000 gives 1000, 5.0 minutes.
        val segmentTime = duration - usedTime
        val totalDistance = record.distance
        var usedDistance = 0.0
        for (ov in paceList) {
            usedDistance += ov.distance
        }
        val segmentText = TimeFormatUtils.formatSeconds(segmentTime)
        val pace = PaceOV(totalDistance - usedDistance, segmentTime / 60.0, segmentTime, segmentText)
        // The final call and empty segments add no pace entry.
        if (!isLast && segmentTime > 0L) {
            record.paceList.add(pace)
        }
        notOptimizedPoints.addAll(optimized)
        // When optimization returned nothing and no points are pending, the tail's first and last
        // raw points are sent so the segment is not empty.
        if (notOptimizedPoints.isEmpty() && notOptimized.size >= 2) {
            notOptimizedPoints.add(notOptimized.first())
            notOptimizedPoints.add(notOptimized.last())
        }
        Timber.d("每公里上传" + notOptimizedPoints)
        // Music progress and the raw-point upload are started before the segment request, whatever
        // its outcome.
        sendMusicProgress(isLast)
        uploadAppLocation()
        EasyHttp.post(getActivity())
            .api(MatchApi.uploadRecordPerKM(viewModel.matchBean, record, notOptimizedPoints, if (isLast) 1 else 0))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    LogUtils.error("当前公里数上传失败")
                }

                override fun onHttpEnd(call: okhttp3.Call) {
                    // onHttpEnd runs once the request is over, after success or failure, so the
                    // final save and hand-off to the results screen happen even when the upload
                    // failed.
                    if (isLast) {
                        buildSportRecord()
                        mHandler.postDelayed({
                            MatchRecordActivity.forward(
                                getActivity(),
                                viewModel.matchBean,
                                startTime,
                                endTime
                            )
                            LogUtils.debug("保存成绩后，清空本次跑步临时数据")
                            runRecordRepo?.delete(matchId, batchId)
                            runRecordRepo?.closeRealm()
                            viewModel.clearRunData()
                            hideDialog()
                            finish()
                        }, 1500L)
                    }
                }

                override fun onHttpSuccess(result: AppResponse<Any>) {
                    // Only a successful upload drops the pending points; after a failure they are
                    // sent again with the next segment.
                    notOptimizedPoints.clear()
                    LogUtils.info("当前公里数上传成功")
                    if (isLast) {
                        // A successful final upload marks the local start-run record with status 2
                        // before the delayed block deletes it.
                        runRecordRepo?.setStatus(matchId, batchId, 2)
                    }
                }
            })
    }

    private var collectList: MutableList<String> = ArrayList()
    /**
     * Receives the pre-run test entries and turns those with mileage goals into objectives; the
     * list toggle is hidden when the adapter holds no items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getShowFollowEvent(event: StartMapEvent) {
        Timber.d("列表数据内容:" + event.data)
        val list = event.data
        if (list != null && !list.isEmpty()) {
            collectObjectives(list)
        }
        if (startMapAdapter.data.size == 0) {
            binding.btClick.visibility = View.GONE
        }
    }

    /**
     * Any non-empty id list clears the whole location cache, not only the listed ids, and the list
     * is emptied right after.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getShowFollowEvent1(event: inLoadEntity) {
        collectList = event.RLIDS.toMutableList()
        Logger.d("QQQQ", collectList.toString())
        if (!collectList.isEmpty()) {
            locationCache?.clearData()
            collectList.clear()
        }
    }

    /**
     * Binds the music service for playback cues; the binder field stays null until the connection
     * arrives and after a disconnect.
     */
    fun bindMusicService() {
        musicConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                LogUtils.debug("$name 音乐服务已连接")
                musicBinder = service as? MusicService.MusicServiceBinder
            }

            override fun onServiceDisconnected(name: ComponentName) {
                LogUtils.debug("$name 获得音乐服务已断开")
                musicBinder = null
            }
        }
        ServiceUtils.bindService(
            MusicService::class.java, musicConnection!!, Context.BIND_AUTO_CREATE
        )
    }

    /**
     * lateinit and set in initData; startRunTimer and the delayed results block fail if they run
     * first.
     */
    private lateinit var mHandler: Handler
    private var tickRunnable: ElapsedTicker? = null
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var master: String? = null
    private var locationConnection: ServiceConnection? = null
    private var locationBinder: RunLocationService.RunLocationServiceBinder? = null
    private var webSocketConnection: ServiceConnection? = null
    private var webSocketBinder: WebSocketService.WebSocketServiceBinder? = null
    private var recordUploader: DataManager? = null
    private lateinit var mMatchService: MatchService
    private var signupIdsJson = "[]"

    private var musicConnection: ServiceConnection? = null
    private var musicBinder: MusicService.MusicServiceBinder? = null
    private var networkFilter: IntentFilter? = null
    private var networkReceiver2: NetworkChangeReceiver? = null
    private var sensorManager: SensorManager? = null
    private lateinit var mSensorListener: SensorListener
    private var lastDuration: Long = 0

    /**
     * Becomes true once the step baseline is aligned with the steps already in the record.
     */
    private var stepsSynced = false
    /**
     * Time of the last one-minute report; 0 makes the first full pass report at once.
     */
    private var lastStepTime = 0L

    private var altitudeInitialized = false
    private var lastAltitude = 0.0
    private var distance = 0.0
    /**
     * Counter value matching zero steps in this run; 0 means not set yet, and every step
     * calculation then yields 0.
     */
    private var stepBaseline = 0
    /**
     * Latest raw value of the step counter sensor, a running total kept by the device.
     */
    private var sensorStepTotal: Int = 0
    /**
     * Set the first time distance passes the target; the achievement sound plays once and music
     * reports change afterwards.
     */
    private var achievedTarget = false
    /**
     * Counts step detector events; it only appears in the sensor log.
     */
    private var stepCount = 0

    private var locationCache: UpLoadManager? = null
    private var recordStore: RecordTargetManager? = null
    private var runRecordRepo: StartRunRealmHelper? = null

    /**
     * Pending mileage objectives, each removed once passed.
     */
    private var objectives: MutableList<EventObjectivesEntity> = ArrayList()

    /**
     * Any broadcast that finds the network connected tries to bind the websocket service;
     * disconnections do nothing here.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (CommonUtils.isNetworkConnected(context)) {
                bindWebSocketService()
            }
        }

    }

    /**
     * Feeds both step sensors into this activity's fields, aligning the baseline once so a
     * restored run keeps counting from its saved steps.
     */
    inner class SensorListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            LogUtils.verbose("当前步数：" + "--" + event.sensor.getType() + "--" + stepCount + "--" + sensorStepTotal)
            // The alignment uses the counter value from earlier events, before this event's value
            // is stored: counter 10,500 and 300 saved steps give a baseline of 10,200, so a later
            // reading of 10,800 means 600 steps.
            if (!stepsSynced && sensorStepTotal != 0 && viewModel.recordLD.value != null) {
                stepBaseline = sensorStepTotal - (viewModel.recordLD.value?.step ?: 0)
                stepsSynced = true
            }
            when (event.sensor.getType()) {
                Sensor.TYPE_STEP_DETECTOR -> {
                    // The detector reports 1.0 for each detected step.
                    if (event.values[0] == 1.0f) stepCount++
                }

                Sensor.TYPE_STEP_COUNTER -> {
                    // The counter's value is a float total; it is truncated to an Int.
                    sensorStepTotal = event.values[0].toInt()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    // region 以下是赛事关键数据
    private var signupId = 0
    /**
     * True when this screen continues an earlier run; startRun then skips inserting a new
     * start-run record.
     */
    private var continueType = false

    /**
     * At most one of the two not-started panels exists, chosen by line type in initData.
     */
    private var infoPanel: OnlineMatchNotStartVH? = null
    private var altInfoPanel: OfflineMatchNotStartVH? = null

    /**
     * Recomputes elapsed seconds from the wall clock rather than counting ticks, so delayed ticks
     * do not drift: started 125,400 ms ago gives 125. It reposts itself every second until
     * removed.
     */
    inner class ElapsedTicker : Runnable {
        override fun run() {
            viewModel.setSecondLD((System.currentTimeMillis() - startTime) / 1000)
            mHandler.postDelayed(this, 1000L)
        }
    }

    companion object {
        lateinit var matchRunActivityInstance: MatchRunActivity
        /**
         * Shared by every instance; true means the panel is short and the next toggle expands it.
         */
        var panelExpanded: Boolean = true


        /**
         * True once any instance has run initBind; it does not turn false after that instance is
         * destroyed.
         */
        fun hasInstance(): Boolean {
            return ::matchRunActivityInstance.isInitialized
        }

        /**
         * Throws when no instance has been created yet, so callers check hasInstance() first.
         */
        fun getInstance(): MatchRunActivity {
            return matchRunActivityInstance
        }

        /**
         * Opens the run screen for the match; the fragment gets requestCode back with the result.
         */
        fun forward(fragment: Fragment, matchBean: MatchBean, requestCode: Int) {
            // The signup id extra is the match's id, which initData reads back into signupId.
            val intent = Intent(fragment.context, MatchRunActivity::class.java)
            intent.putExtra("matchBean", matchBean)
            intent.putExtra("signupId", matchBean.id)
            ActivityUtils.startActivityForResult(fragment, intent, requestCode)
        }
    }

    /**
     * True from the long-click start until the finger is lifted.
     */
    private var longPressActive = false
    /**
     * Built lazily on the first countdown tick and reused for each later pulse.
     */
    private var pulseAnimator: ValueAnimator? = null
}
