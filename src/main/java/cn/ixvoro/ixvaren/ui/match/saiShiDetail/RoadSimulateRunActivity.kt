/*
 * Runs a simulated road run screen: a start button leads to a four-second countdown, the run is
 * tracked through shared view models and bound services, and a long press on a progress ring ends
 * it. Start and end both set matchType and call resetStartOrOver, while status LiveData from
 * MatchStatusModel and RunDataDBViewModel switch the buttons through matchStatus. Location updates
 * from the base class feed the altitude chart view model, and tab icons page a bottom-sheet pager
 * of tool fragments. Services are bound in initData and unbound in onDestroy, which also clears
 * the application-wide ViewModelStore that holds the run-data view models.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.IBinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.databinding.ActivityRoadSimulateRunBinding
import cn.ixvoro.ixvaren.event.ClockUpdateListEvent
import cn.ixvoro.ixvaren.service.WebSocketService
import cn.ixvoro.ixvaren.service.offline.OfflineMatchService
import cn.ixvoro.ixvaren.ui.match.BaseLocationActivity
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInViewModel
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavMapboxFragment
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateFragment
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity
import cn.ixvoro.ixvaren.ui.match.toolfragment.RunDataFragment
import cn.ixvoro.ixvaren.ui.match.toolfragment.StepFragment
import cn.ixvoro.ixvaren.ui.match.toolfragment.VoiceSpeechFragment
import cn.ixvoro.ixvaren.ui.match.viewmodel.MatchStatusModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModelFactory
import cn.ixvoro.ixvaren.ui.settings.PermissionSettingViewModel
import cn.ixvoro.ixvaren.utils.ActivityUtil
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.TTSUtilsSort
import cn.ixvoro.ixvaren.utils.UIHelper
import cn.ixvoro.ixvaren.widget.ProgressView
import com.amap.api.location.AMapLocation
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drarivio.util.SharePreferenceUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.xtoast.XToast
import com.tencent.mmkv.MMKV
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

/**
 * Expects signupId in MMKV and gameId in EasyStorer, both written by forward before launch and
 * read in initView; any other launch leaves them at their default of 0.
 */
class RoadSimulateRunActivity :
    BaseLocationActivity<ActivityRoadSimulateRunBinding>() {
    /**
     * The four fragment fields are filled by ToolPagerAdapter when it creates each page, so the
     * end-of-run code can reach the step and voice fragments; they stay null until their page has
     * been created.
     */
    private var runDataFragment: RunDataFragment? = null
    private var stepFragment: StepFragment? = null
    private var voiceSpeechFragment: VoiceSpeechFragment? = null
    private var heightLineChatFragment: HeightLineChartFragment? = null
    /**
     * Typed as Fragment, so the delayed goneUI call in initData checks for both navigation
     * fragment types before calling it.
     */
    private var traceNavigateFragment: Fragment? = null
    private var heightLineChartViewModel: HeightLineChartViewModel? = null
    /**
     * Assigned in initData from the application's ViewModelStore rather than this activity's, so
     * it survives until onDestroy clears that store.
     */
    private lateinit var viewModel: RunDataUIViewModel
    private lateinit var dbViewModel: RunDataDBViewModel
    private val matchStatusModel: MatchStatusModel by viewModels()
    private val clockInViewModel: ClockInViewModel by viewModels()
    private val permissionSettingViewModel: PermissionSettingViewModel by viewModels()
    /**
     * Copied from the duration of each run record emitted by dbViewModel.runRecordLD.
     */
    private var startTime: Long = 0L
    private var countDown: CountDownTimer? = null
    /**
     * Countdown scaling animator, created on the first tick of the start countdown; initView
     * declares a local of the same name for the stop ring, which is a separate object.
     */
    private var valueAnimator: ValueAnimator? = null
    private val viewModelSaiShi: SaiShiDetailViewModel by viewModels()
    private var signupId: Int = 0
    private var packId = 0
    private var packType = 0
    private var gameId = 0

    /**
     * Picks the branch in resetStartOrOver: 1 starts the run and 2 ends it.
     */
    private var matchType: Int? = 0
    /**
     * Replaced on every location update by aMapLocationObserver.
     */
    private var myLatLng = LatLng(0.0, 0.0)
    /**
     * Set through the intercept callback given to StepFragment in ToolPagerAdapter;
     * isVoicePickerIntercept is set the same way by VoiceSpeechFragment.
     */
    var isPickerIntercept: Boolean = false
    var isVoicePickerIntercept: Boolean = false
    private var ttsUtilsSort: TTSUtilsSort? = null
    /**
     * Set when WebSocketService connects and cleared to null when it disconnects.
     */
    var webSocketServiceBinder: WebSocketService.WebSocketServiceBinder? = null
    private var offlineMatchServiceBinder: OfflineMatchService.OfflineMatchServiceBinder? = null

    /**
     * A non-null value means the WebSocket binding has already been started, and startService
     * returns early while it is set.
     */
    private var serviceConnection: ServiceConnection? = null
    private var offlineMatchServiceConnection: ServiceConnection? = null
    /**
     * Assigned in onStart; getUpdateList dereferences it with !!, so it relies on an onStart
     * having already happened.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Taken from each run record, with null mapped to an empty string.
     */
    private var batchId: String = ""
    /**
     * Non-null only while the background-run hint is showing; the same button then closes it
     * instead of opening another.
     */
    private var xToast: XToast<*>? = null

    override fun onStart() {
        super.onStart()
        lifecycleOwner = this
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun isUseHighRefreshRate(): Boolean = false

    override fun initBind() {
        setBinding(ActivityRoadSimulateRunBinding.inflate(inflater))
    }


    override fun initView() {
        super.initView()
        // Custom font for the countdown digits shown in tvNum.
        val typeface = Typeface.createFromAsset(activity.assets, "fonts/runData.ttf")
        binding.tvNum.typeface = typeface
        // Clicks on these views are handled in onNoDoubleClick.
        setOnClickListener(
            binding.tvStart,
            binding.over,
            binding.txtAllowBgRun,
            binding.btnAllowBgRunHint,
            binding.tvRecord
        )
        // Records map SDK privacy consent before the navigation map fragment is added below.
        privacyCompliance()
        // All three broadcast flags are reset to true on every open; initData reads them to decide
        // whether to create the TTS instance.
        EasyStorer.put<Boolean>("isBroadcastClockIn", true)
        EasyStorer.put<Boolean>("isBroadcastNavi", true)
        EasyStorer.put<Boolean>("isBroadcastBuji", true)

        // With a limit of 4 and four adapter pages, every tool page is created and kept, so the
        // cached fragment fields get filled.
        binding.viewpageContent.offscreenPageLimit = 4
        binding.viewpageContent.setAdapter(ToolPagerAdapter(this))
        val mmkv = MMKV.defaultMMKV()
        signupId = mmkv.getInt("signupId", 0)
        gameId = EasyStorer.get<Int>("gameId", 0)
        // The bottom sheet opens expanded; every tab click expands it again.
        val sheetBehavior = BottomSheetBehavior.from<View>(binding.drawerBody)
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Keeps the tab highlight in sync with swipes; position is used as a navView child index,
        // so the child order must match the page order.
        binding.viewpageContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                resetSelection()
                binding.navView.getChildAt(position).setSelected(true)
            }
        })
        // INVISIBLE rather than GONE keeps the space of the hint row in the layout.
        permissionSettingViewModel.showLinearAllowBgRun
            .observe(this) { show: Boolean ->
                binding.linearAllowBgRun.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }

        // Stop ring: while held, it fills from 0 to MAX_PROGRESS over 1200 ms. When a frame
        // reaches exactly MAX_PROGRESS, the icon margins reset, the ring clears and toStopCheck
        // runs. The last frame of a ValueAnimator reports its end value, so the equality check is
        // met when the hold completes.
        val valueAnimator = ValueAnimator.ofFloat(0f, ProgressView.MAX_PROGRESS)
        valueAnimator.duration = 1200L
        valueAnimator.addUpdateListener {
            val currentValue = it.animatedValue as Float
            binding.viewProgres.draw(currentValue)
            if (currentValue == ProgressView.MAX_PROGRESS) {
                val layoutParams =
                    binding.ivOver.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                binding.ivOver.layoutParams = layoutParams
                runOnUiThread {
                    binding.viewProgres.draw(0f)
                    toStopCheck()
                }
            }
        }
        // Shared between the long-click and touch listeners so that only a finger lift after a
        // long press resets the ring.
        var isLongClicked = false
        // A long press insets the icon by 10 dp on every side, colours the ring and starts the
        // fill; returning true consumes the long click.
        binding.ivOver.setOnLongClickListener {
            isLongClicked = true
            binding.viewProgres.setPaintColor(R.color.run_to_stop_stroke)
            val layoutParams = binding.ivOver.layoutParams as ViewGroup.MarginLayoutParams
            val margin =
                UIHelper.dp2px(myContext,10f)
            layoutParams.setMargins(margin, margin, margin, margin)
            binding.ivOver.layoutParams = layoutParams
            valueAnimator.start()
            true
        }
        // A short tap does not stop the run; it only shows a toast asking for a long press.
        binding.ivOver.setOnClickListener {
            ToastUtils.showShort("请长按结束")
        }
        // Lifting the finger before 1200 ms cancels the fill and clears the ring, so the stop is
        // aborted. Only that lift is consumed; returning false otherwise lets the view go on
        // detecting long clicks.
        binding.ivOver.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && isLongClicked) {
                val layoutParams = binding.ivOver.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                binding.ivOver.layoutParams = layoutParams
                valueAnimator.cancel()
                binding.viewProgres.draw(0f)
                isLongClicked = false
                true
            } else
                false
        }
        // Only "100" means running. Any other value ends the run and shows the start button. For
        // "-100" the first block also runs, which additionally deletes the invalid record.
        matchStatusModel.simulateRunStatus.observe(this) {
            if (it == "-100") {
                viewModel.updateRunStatusSim(RunStatus.End)
                stepFragment?.closeStepCheck()
                voiceSpeechFragment?.closeVoiceCheck()
                matchStatus(1)
                dbViewModel.deleteInvalidRecord()//删除无效数据
            }
            if (it != "100") {
                viewModel.updateRunStatusSim(RunStatus.End)
                stepFragment?.closeStepCheck()
                voiceSpeechFragment?.closeVoiceCheck()
                matchStatus(1)
            } else {
                viewModel.updateRunStatusSim(RunStatus.Started)
                matchStatus(2)
            }
        }
        // The gun time set in resetStartOrOver comes back through here and becomes the UI model's
        // start time.
        clockInViewModel.gunTime.observe(this) {
            viewModel.setStartTime(it.toLong())
        }

        // Adds the navigation fragment into frameLayout once and allows it to reach RESUMED; it is
        // created here, so the null check only passes on this first run.
        val transaction = supportFragmentManager.beginTransaction()

        if (traceNavigateFragment == null) {//这里判断是否为空，若为空则创建一个导航fragment并将其添加到事务中
            traceNavigateFragment = TraceNavigateFragment.instance()
            transaction.add(R.id.frameLayout, traceNavigateFragment!!)
        }

        traceNavigateFragment?.let {
            transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED).show(it)
        }
        //提交切换
        transaction.commit()
        // Wires the five tab icons to the pager and the bottom sheet.
        setClick(
            binding.ivFirst, binding.ivSecond, binding.ivThird,
            binding.ivFourth, binding.ivFifth
        )
    }

    /**
     * Ends the run at once if dbViewModel reports the minimum distance was reached. Otherwise a
     * dialog warns that the record will not be kept; only confirming ends the run, and cancelling
     * leaves it running.
     */
    private fun toStopCheck() {
        // 校验是否有效数据
        if (!dbViewModel.isAchieveMinDistance()) {
            MessageDialog.Builder(myContext)
                .setTitle("温馨提示")
                .setMessage("跑步距离过短，本次记录将不会保存，是否继续？")
                .setCancel("继续跑步")
                .setConfirm("确认结束")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        matchType = 2
                        resetStartOrOver()
                    }
                }).show()
        } else {
            matchType = 2
            resetStartOrOver()
        }
    }

    /**
     * Kept in a field because it is registered with observeForever, which needs the same instance
     * to be removed later.
     */
    private var aMapLocationObserver: Observer<AMapLocation>? = null

    override fun initData() {
        super.initData()
        // Shared through CustomApp's ViewModelStore, so other screens using that store get the
        // same instance.
        viewModel = ViewModelProvider(
            CustomApp.sInstance,
            RunDataUIViewModelFactory()
        )[RunDataUIViewModel::class.java]
        // 赛事信息
        clockInViewModel.getSignPackageInfo(signupId)
        // Each package info update stores packType and packId and sets the title to game name,
        // package name and a fixed suffix, with a null name shown as empty.
        clockInViewModel.signPackageLiveData.observe(this) {
            packType = it.is_team_btn()
            packId = it.package_id
                binding.titleBarClockIn.setTitle(
                    String.format(
                        "%s %s 模拟跑",
                        it.game_name ?: "",
                        it.package_name ?: ""
                    )
                )
        }

        //离线数据
        dbViewModel =
            ViewModelProvider(
                CustomApp.sInstance,
                RunDataDBViewModelFactory(this)
            ).get(RunDataDBViewModel::class.java)
        dbViewModel.matchRunType = 1
        // Each run record updates startTime and batchId.
        dbViewModel.runRecordLD.observe(this) {
            startTime = it.duration
            batchId = it.batchId ?: ""
        }
        // Only a value of 1 shows the running controls; null or any other value shows the start
        // button.
        dbViewModel.simulateRunStatus.observe(this) {
            if (it == null || it != 1)
                matchStatus(1)
            else
                matchStatus(2)
        }
        // When the run is marked over, reloads the simulate-run records, which in turn controls
        // whether tvRecord is shown.
        dbViewModel.simulateRunIsOver.observe(this) {
            if (it) {
                viewModelSaiShi.getRoadSimulateRunRecord(this,signupId.toString())
            }
        }


        startService()

        // Scoped to this activity and fed by the location observer below through getPointPosition.
        heightLineChartViewModel = ViewModelProvider(
            this,
            HeightLineChartViewModel.HeightLineChartFactory()
        )[HeightLineChartViewModel::class.java]

        // Reads the broadcast flags off the main thread and creates the TTS instance if any one of
        // them is true; otherwise ttsUtilsSort stays null.
        lifecycleScope.launch(Dispatchers.IO) {
            val isClockIn = EasyStorer.get<Boolean>("isBroadcastClockIn", true)
            val isNav = EasyStorer.get<Boolean>("isBroadcastNavi", true)
            val isBuJi = EasyStorer.get<Boolean>("isBroadcastBuji", true)
            if (isClockIn || isNav || isBuJi) {
                ttsUtilsSort = TTSUtilsSort.getInstance(myContext)
            }
        }

        aMapLocationObserver = Observer { aMapLocation ->
            myLatLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
            heightLineChartViewModel?.getPointPosition(aMapLocation)
        }
        // 使用 observeForever 方法监听该 LiveData
        locViewModel.aMapLocation.observeForever(aMapLocationObserver as Observer<AMapLocation>)

        dbViewModel.reInitRunRecord()
        // After 1500 ms on the main thread, calls goneUI on whichever navigation fragment type is
        // present; a null field matches neither check and nothing happens.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1500)
           traceNavigateFragment.let {
                if (it is TraceNavigateFragment) {
                    it.goneUI()
                } else if (it is TraceNavMapboxFragment) {
                    it.goneUI()
                }
           }
        }
        //模拟跑记录
        viewModelSaiShi.simulateRecordLiveData.observe(this){
            binding.tvRecord.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun privacyCompliance() {
        MapsInitializer.updatePrivacyShow(activity, true, true)
        MapsInitializer.updatePrivacyAgree(activity, true)
    }

    /**
     * Clears the selected state of every navView child before one tab is marked.
     */
    private fun resetSelection() {
        val navChildCount: Int = binding.navView.getChildCount()
        for (j in 0 until navChildCount) {
            binding.navView.getChildAt(j).setSelected(false)
        }
    }

    /**
     * Locates faster while the screen is visible and reloads the run records each time it resumes.
     */
    override fun onResume() {
        super.onResume()
        locViewModel.speedUpLocate()
        viewModelSaiShi.getRoadSimulateRunRecord(this,signupId.toString())
    }

    override fun onStop() {
        super.onStop()
        // Lowers the location rate once the screen is no longer visible.
        locViewModel.slowDownLocate()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            // Toggles the hint: a tap while it is showing cancels it and returns without showing a
            // new one.
            R.id.btnAllowBgRunHint -> { // toast提示
                if (xToast != null) {
                    xToast!!.cancel()
                    xToast = null
                    return
                }
                // The hint lasts 4000 ms and closes on a tap on its text; onDismiss clears the
                // field so the next tap opens it again.
                xToast = XToast<Any?>(this)
                    .setContentView(R.layout.dialog_hint_allow_bg_run)
                    .setDuration(4000)
                    .setOnClickListener(
                        R.id.txtHintAllowBgRun,
                        object : XToast.OnClickListener<View> {
                            override fun onClick(toast: XToast<*>?, view: View?) {
                                toast!!.cancel()
                            }
                        })
                    .setOnToastLifecycle(object : XToast.OnLifecycle {
                        override fun onDismiss(toast: XToast<*>?) {
                            super.onDismiss(toast)
                            xToast = null
                        }
                    })
                // Anchored to the tapped view, top-start, and moved 37 dp upward.
                xToast!!.showAsDropDown(v, Gravity.TOP or Gravity.START, 0, SizeUtils.dp2px(-37f))
            }

            R.id.tvRecord -> {
                // Opens the record list for the current signupId.
                RoadSimulateRunRecordActivity.forward(this,signupId)
            }

            R.id.tv_start -> {//开始跑步点击
                binding.tvStart.setVisibility(View.GONE)
                binding.tvNum.setVisibility(View.VISIBLE)
                // A 4000 ms timer with 1000 ms ticks. The ticks see about 3999, 2999, 1999 and 999
                // ms left, so sec is 3, 2, 1 and 0, and the label shows 3, 2, 1, then GO. sec + 1
                // == 1 holds only when sec is 0.
                countDown = object : CountDownTimer(4000, 1000) {//点击开始跑步后，进行4秒倒计时
                    override fun onTick(millisUntilFinished: Long) {
                        // The animator is built once, then restarted on every tick, so each number
                        // pops from 0.4x to 1.3x scale.
                        if (valueAnimator == null) {
                            // 首次 onTick 时创建缩放动画
                            valueAnimator = ValueAnimator.ofFloat(0.4f, 1.3f).apply {
                                duration = 1000// 每一秒动画的时长
                                interpolator = OvershootInterpolator() // 弹性动画效果
                                addUpdateListener { animation ->
                                    val animatedValue = animation.animatedValue as Float
                                    binding.tvNum.scaleX = animatedValue // X轴缩放
                                    binding.tvNum.scaleY = animatedValue // Y轴缩放
                                }
                            }
                        }
                        valueAnimator?.start()
                        val sec = millisUntilFinished / 1000
                        if (sec + 1 == 1L) {
                            binding.tvNum.text = "GO"
                        } else {
                            binding.tvNum.text = sec.toString()
                        }
                    }

                    override fun onFinish() {
                        //倒计时结束后，逻辑
                        binding.tvNum.setVisibility(View.GONE)
                        // When the countdown ends, the run starts through the same path as every
                        // other start.
                        matchType = 1
                        resetStartOrOver()
                    }
                }
                (countDown as CountDownTimer).start()
            }

            R.id.txtAllowBgRun -> {
                // Opens the dialog for allowing background running.
                permissionSettingViewModel.showAllowBgRunDialog(this, true)
            }
        }
    }

    /**
     * Each icon expands the sheet, moves the pager to its page with animation and marks itself
     * selected: first to 0, second to 1, third to 2, fourth to 3, fifth to 4.
     */
    private fun setClick(vararg views: View) {
        for (view in views) {
            view.setOnClickListener { view ->
                val sheetBehavior =
                    BottomSheetBehavior.from<View>(binding.drawerBody)
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                when (view.id) {
                    R.id.iv_first -> {//基础跑数据
                        binding.viewpageContent.setCurrentItem(
                            0,
                            true
                        ) // 切换到指定的页数，第二个参数为是否切换的时候用动画
                        resetSelection()
                        binding.ivFirst.setSelected(true)
                    }

                    R.id.iv_second -> {//步频数据
                        binding.viewpageContent.setCurrentItem(1, true)
                        resetSelection()
                        binding.ivSecond.setSelected(true)
                    }

                    R.id.iv_third -> {//海拔数据
                        binding.viewpageContent.setCurrentItem(2, true)
                        resetSelection()
                        binding.ivThird.setSelected(true)
                    }

                    R.id.iv_fourth -> {//跑步语音播报
                        binding.viewpageContent.setCurrentItem(3, true)
                        resetSelection()
                        binding.ivFourth.setSelected(true)
                    }

                    R.id.iv_fifth -> {
                        binding.viewpageContent.setCurrentItem(4, true)
                        resetSelection()
                        binding.ivFifth.setSelected(true)
                    }
                }
            }
        }
    }

    /**
     * For 1, the start time is recorded, the status becomes Started and the gun time is set to
     * now, which the gunTime observer passes on to the UI model. For 2, the status becomes End and
     * the step and voice checks are closed. Any other value does nothing.
     */
    private fun resetStartOrOver() {
        when (matchType) {
            1 -> {//开始跑步
                setTabStatus(true)
                dbViewModel.setStartTimeSim()
                viewModel.updateRunStatusSim(RunStatus.Started)
                clockInViewModel.setGunTime(System.currentTimeMillis())
                matchStatus(2)
            }

            2 -> {//结束跑步
                viewModel.updateRunStatusSim(RunStatus.End)
                stepFragment?.closeStepCheck()
                voiceSpeechFragment?.closeVoiceCheck()
                matchStatus(1)
            }

            else -> {}
        }
    }

    /**
     * status = 1 ,未开始，显示开始按钮
     * status = 2 ,跑步中，显示结束按钮
     */
    private fun matchStatus(status: Int) {
        when (status) {
            1 -> {
                setTabStatus(true)
                binding.ivFirst.setSelected(true)
                binding.tvStart.visibility = View.VISIBLE
                binding.viewpageContent.visibility = View.VISIBLE
                binding.over.visibility = View.GONE
            }
            2 -> {
                binding.tvStart.visibility = View.GONE
                binding.viewpageContent.visibility = View.VISIBLE
                binding.over.visibility = View.VISIBLE
                setTabStatus(true)
                if (binding.viewpageContent.getCurrentItem() == 1)
                    binding.ivFirst.setSelected(true)
            }
        }
    }

    //控制tab是否可点击
    private fun setTabStatus(isClick: Boolean) {
        binding.ivFirst.isEnabled = isClick
        binding.ivSecond.isEnabled = isClick
        binding.ivThird.isEnabled = isClick
        binding.ivFourth.isEnabled = isClick
        binding.ivFifth.isEnabled = isClick
    }

    /**
     * Each page's fragment is cached in an activity field, and an existing instance is returned if
     * the adapter asks again, so the activity holds the same objects the pager shows.
     */
    private inner class ToolPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    val f = runDataFragment ?: RunDataFragment()
                    runDataFragment = f
                    f
                }

                1 -> {
                    // The listener forwards the picker's intercept state to isPickerIntercept.
                    val f = stepFragment ?: StepFragment(object : VoiceSpeechFragment.InterceptLIstener {
                        override fun intercept(z: Boolean) {
                            isPickerIntercept = z
                        }
                    })
                    stepFragment = f
                    f
                }

                2 -> {
                    // The altitude chart is given a dark background to match this screen.
                    val f =heightLineChatFragment ?: HeightLineChartFragment().also {
                        it.isBackgroundDark = true
                    }
                    heightLineChatFragment = f
                    f
                }

                3 -> {
                    // The listener forwards the voice picker's intercept state to
                    // isVoicePickerIntercept.
                    val f = voiceSpeechFragment ?: VoiceSpeechFragment(object : VoiceSpeechFragment.InterceptLIstener {
                        override fun intercept(z: Boolean) {
                            isVoicePickerIntercept = z
                        }
                    })
                    voiceSpeechFragment = f
                    f
                }

                else -> Fragment()
            }
        }

        override fun getItemCount(): Int {
            return 4  //Fragment 总个数
        }
    }

    /**
     * Binds OfflineMatchService, creating it if needed. On connect, it starts location, writes the
     * keep-alive preferences with DaemonType 2, and launches the daemon. The connection is kept so
     * unBindService can unbind it.
     */
    private fun bindOfflineMatchService() {
        val connection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                Timber.tag("blp").d("loca:onServiceConnected ---- ")
                // A binder of another type gives null, so startLocation is skipped.
                offlineMatchServiceBinder = iBinder as? OfflineMatchService.OfflineMatchServiceBinder
                offlineMatchServiceBinder?.startLocation()
                SharePreferenceUtils.putBool(this@RoadSimulateRunActivity, "KeyIsEnableKeepAlive", true)
                SharePreferenceUtils.putInt(this@RoadSimulateRunActivity, "GuardWhich", 3)
                SharePreferenceUtils.putInt(this@RoadSimulateRunActivity, "DaemonType", 2)
                CustomApp.sInstance.launchDaemon()
            }

            override fun onServiceDisconnected(componentName: ComponentName) {}
        }
        ServiceUtils.bindService(OfflineMatchService::class.java , connection, BIND_AUTO_CREATE)
        offlineMatchServiceConnection = connection
    }

    /**
     * Runs on the main thread in lifecycleScope. The serviceConnection guard stops a second call
     * from binding twice. The offline service is bound first, then the WebSocket service.
     */
    private fun startService() {//活动开启服务
        lifecycleScope.launch(Dispatchers.Main) {
            if (serviceConnection != null) return@launch
            bindOfflineMatchService()
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    LogUtils.w("$name 共享位置服务已连接")
                    webSocketServiceBinder = service as? WebSocketService.WebSocketServiceBinder
                    // On connect, the binder is given the stored apiToken, or an empty string if
                    // none is stored.
                    webSocketServiceBinder?.daojishiClock(EasyStorer.get("apiToken", ""))
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    LogUtils.w("$name 共享位置服务已断开")
                    webSocketServiceBinder = null
                }
            }
            ServiceUtils.bindService(WebSocketService::class.java, serviceConnection!!, BIND_AUTO_CREATE)
        }
    }

    /**
     * Undoes both bindings: DaemonType goes back to 0 and the daemon quits, the WebSocket binder
     * is told before its connection is unbound, and both connection fields are cleared so
     * startService could bind again.
     */
    private fun unBindService() {
        SharePreferenceUtils.putInt(this@RoadSimulateRunActivity, "DaemonType", 0)
        CustomApp.sInstance.quitDaemon()
        locViewModel.unBindService(true)
        serviceConnection?.let {
            webSocketServiceBinder?.onServiceActiveUnbound()
            ServiceUtils.unbindService(it)
        }
        serviceConnection = null
        offlineMatchServiceConnection?.let {
            ServiceUtils.unbindService(it)
        }
        offlineMatchServiceConnection = null
    }

    //禁用物理返回键, 主动触发按钮点击事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key performs a click on the title bar's left view, so it follows the same path
        // as the on-screen back button, and the event is consumed.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            binding.titleBarClockIn.leftView.performClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handled on the main thread. When the event asks for an update, it sets the static flag on
     * OfflineCompetitionActivity and reloads the clock-in point list for signupId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdateList(event: ClockUpdateListEvent) {
        if (event.update) {
            OfflineCompetitionActivity.isCloseCarVoice = true
            clockInViewModel.getCPClocks(lifecycleOwner!!, signupId)
        }
    }


    companion object {
        /**
         * Does nothing for a null activity. Writes userId, gameId and signupId to MMKV, and writes
         * gameId, package_id and the status (keyed by the signupId as a string) to EasyStorer
         * before starting the screen.
         */
        fun forward(activity : Activity?, userId: String, signupId: Int, status: String,gameId: Int,gameName : String,packageId : Int) {
            if (activity == null) return
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("userId", userId)
            mmkv.encode("gameId", gameId)
            mmkv.encode("signupId", signupId)
            EasyStorer.put(signupId.toString(), status)
            EasyStorer.put<Int>("gameId", gameId)
            EasyStorer.put<Int>("package_id", packageId)
            activity.startActivity(
                Intent(
                    activity,
                    RoadSimulateRunActivity::class.java
                )
            )
        }

    }

    override fun finish() {
        super.finish()
        // Brings up the main screen if finishing this one left no activity open.
        ActivityUtil.launchMainIfNoActivity()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Services are unbound and the countdown is cancelled so its onFinish cannot start a run
        // after destruction. Clearing the application ViewModelStore drops the shared run-data
        // view models, and the TTS instance is released and cleared.
        unBindService()
        countDown?.cancel()
        CustomApp.sInstance.viewModelStore.clear()
        ttsUtilsSort?.release()
        ttsUtilsSort = null
    }
}
