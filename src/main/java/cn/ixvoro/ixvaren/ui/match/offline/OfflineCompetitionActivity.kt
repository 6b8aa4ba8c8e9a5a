/*
 * Runs the in-race screen of an offline or track competition. It reads the signup and game ids
 * that forward stored, binds a location service and a WebSocket service, and polls the checkpoint
 * list, game status and offline test every two minutes. Checkpoint, location, gun-time and
 * track-comparison LiveData drive the race state held in RunDataUIViewModel and the end-of-race
 * flow, including automatic punching near checkpoints for cp_type 2. A tab bar swaps map, punch,
 * ranking and reward fragments in one container, while a bottom-sheet ViewPager2 holds five tool
 * pages. The five observeForever registrations, the timer and the service bindings are released in
 * onDestroy.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.IBinder
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.GameStatus
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.databinding.ActivityOfflineCompetitionBinding
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import cn.ixvoro.ixvaren.db.bean.OfflineRunRecordEntity
import cn.ixvoro.ixvaren.db.bean.PcClockEntity
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.event.ClockUpdateListEvent
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.service.WebSocketService
import cn.ixvoro.ixvaren.service.offline.OfflineMatchService
import cn.ixvoro.ixvaren.ui.match.BaseLocationActivity
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInFragment
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInViewModel
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateFragment
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateViewModel
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateViewModelFactory
import cn.ixvoro.ixvaren.ui.match.toolfragment.RescueFrament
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
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drarivio.util.SharePreferenceUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.net.receiver.NetworkReceiverVM
import com.example.playlive.anim.GetBalance
import com.example.playlive.anim.GiveCallback
import com.example.playlive.anim.ProductCallback
import com.example.playlive.anim.ShowBottomDialogCallBack
import com.example.playlive.bean.GiveGiftBean
import com.example.playlive.bean.ProductBean
import com.example.playlive.bean.SendGiftBean
import com.example.playlive.dialog.MenuDialogs
import com.example.playlive.dialog.TipsDialog
import com.example.playlive.ui.ChengJiBangFragment
import com.example.playlive.ui.PlayViewModel
import com.example.playlive.ui.RewardListFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.xtoast.XToast
import com.tencent.mmkv.MMKV
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

/**
 * 线下赛比赛中页面
 */
class OfflineCompetitionActivity : BaseLocationActivity<ActivityOfflineCompetitionBinding>() {
    /**
     * Scoped to this activity, so these three are rebuilt with each new instance. The run-data,
     * navigation and UI models below come instead from the application-wide store of
     * CustomApp.sInstance.
     */
    private val clockInViewModel: ClockInViewModel by viewModels()
    private val matchStatusModel: MatchStatusModel by viewModels()
    private val offlineCompetitionVM: OfflineCompetitionVM by viewModels()

    /**
     * Taken from CustomApp.sInstance's store, so it is shared beyond this screen until onDestroy
     * clears that store. It is fetched in initData and again inside the offline-entity observer,
     * and both calls return the stored instance while it exists.
     */
    private lateinit var dbViewModel: RunDataDBViewModel

    private lateinit var traceNavigateViewModel: TraceNavigateViewModel

    /**
     * Receives every RunStatus change made on this screen, and the gun time through setStartTime.
     * It is also app-scoped, created by RunDataUIViewModelFactory.
     */
    private lateinit var viewModel: RunDataUIViewModel

    /**
     * Activity-scoped source of gifts, balance and products. It is nullable, so every call goes
     * through ?. and is skipped if the model was never created.
     */
    private var playViewModel: PlayViewModel? = null

    private var stepFragment: StepFragment? = null
    private var runDataFragment: RunDataFragment? = null

    private var traceNavigateFragment: Fragment? = null

    /**用于切换显示的fragment*/
    private var activeFragment: Fragment? = null

    /**打卡点列表*/
    private var resultList = mutableListOf<CpResultFinal>()

    /**
     * Obtained on an IO coroutine in initData, then released and nulled in onDestroy.
     */
    private var ttsUtilsSort: TTSUtilsSort? = null

    /**
     * Set to this at the start of initData. Many calls use lifecycleOwner!!, so they rely on
     * initData having run first.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private val permissionSettingViewModel: PermissionSettingViewModel by viewModels()

    /** WebSocketService 的连接 */
    private var serviceConnection: ServiceConnection? = null

    /** WebSocketService 的 binder */
    var webSocketServiceBinder: WebSocketService.WebSocketServiceBinder? = null

    /** OfflineMatchService 的 binder */
    private var offlineMatchServiceBinder: OfflineMatchService.OfflineMatchServiceBinder? = null

    /** 定位服务 OfflineMatchService 的连接 */
    private var offlineMatchServiceConnection: ServiceConnection? = null

    /**电子围栏监听 */
    private var aMapLocationObserver: Observer<AMapLocation>? = null

    /**打卡点数据监听*/
    private var cpDataObserver: Observer<PcClockEntity>? = null

    /**记录打卡开始时间 */
    private var gunTimeObserver: Observer<Long>? = null

    /**最后一个打卡点打卡后的监听*/
    private var cpAfterClockedObserver: Observer<PcClockEntity>? = null

    /** 非微步计时的操作  1 开始比赛  2 结束比赛*/
    private var matchType: Int? = 0

    // 开始比赛倒计时
    private var countDown: CountDownTimer? = null

    /**
     * Non-null only while the background-run hint popup is shown. The hint button uses it as a
     * toggle, and the popup's onDismiss clears it.
     */
    private var xToast: XToast<*>? = null

    /**缓存当前点位*/
    private var myLatLng = LatLng(0.0,0.0)

    /** 轨迹赛 结束弹窗 */
    private var dialogTrackCompletion: BaseDialog? = null

    /**轨迹匹配结果监听*/
    private var trackCompareResultObserver: Observer<Boolean>? = null

    private var isVisible = true

    private var isOpened = true

    /**
     * Written by the step and voice tool pages through the InterceptLIstener lambdas given to them
     * in ToolPagerAdapter.
     */
    var isVoicePickerIntercept = false
    var isPickerIntercept = false

    /**
     * Scale animation for the countdown digits, built on the first tick and reused after that. The
     * local animators named valueAnimator in initView and trackStartAndEnd are separate objects.
     */
    private var valueAnimator: ValueAnimator? = null

    /** 赛事类型, 2 为轨迹赛*/
    private var offlineOrTrackType = 0

    /** 赛事打卡类型 cp_type*/
    private var cpType = 0

    /**
     * Updated from each runRecordLD emission with that record's duration.
     */
    private var startTime = 0L

    private var shareData: ShareDataEntity? = null

    /** 当前赛事id*/
    private var gameId = 0

    /** 报名ID*/
    private var signupId = 0

    /**余额*/
    private var balance = 0

    /**收礼的人的ID*/
    private var receiverId = 0

    /**礼物暂存*/
    private var saveGift: GiveGiftBean? = null

    /**
     * Filled from signPackageLiveData: packType comes from is_team_btn() and packId from
     * package_id. Both stay 0 until that reply arrives.
     */
    private var packType = 0

    private var packId = 0

    /**
     * Created once in initData and reused for every gift sheet; it is reconfigured before each
     * show.
     */
    private var bottomDialog: MenuDialogs.Builder? = null

    /**
     * Rebuilt from giftListBean on every emission. The bottom sheet is handed this same list
     * object.
     */
    private var giftList = mutableListOf<SendGiftBean>()
    private var productBeanList: List<ProductBean> = mutableListOf()
    /**
     * Price of the last gift sent. It is kept until isGift reports success, and then posted to
     * giftPlay.
     */
    private var mGiftPlay = 0

    /**
     * Polling timer started by refreshList. Its task runs on the Timer's own thread, not on the
     * main thread.
     */
    private var refreshListTimer: Timer? = null
    private var refreshListTask: TimerTask? = null

    /**
     * Set in onResume after a return from payment. The next non-zero balance reply reopens the
     * gift sheet and clears the flag.
     */
    private var mFlush = false

    /**海拔曲线fragment*/
    private var heightLineChatFragment: HeightLineChartFragment? = null

    /**海拔曲线HeightLineChartViewModel*/
    private var heightLineChartViewModel: HeightLineChartViewModel? = null

    /**奖励列表fragment*/
    private var rewardListFragment: RewardListFragment? = null

    /**SOS紧急救援fragment*/
    private var sosRescueFragment: RescueFrament? = null

    /**榜单前端页面*/
    private var rankingWebViewFragment: ChengJiBangFragment? = null

    /**语音播报fragment*/
    private var voiceSpeechFragment:VoiceSpeechFragment? = null

    /**打卡fragment*/
    private var clockInFragment: ClockInFragment? = null

    /**
     * Returned by getUmPageName for page tracking.
     */
    private val umPageName = "UM_RacePreparePage"

    /**
     * 重写viewbinding
     * */
    override fun initBind() {
        // Inflates the layout binding that every view access in this class goes through.
        setBinding(ActivityOfflineCompetitionBinding.inflate(inflater))
    }

    override fun onStart() {
        super.onStart()
        // Runs on an IO coroutine each time the screen becomes visible. The checkpoint list is
        // therefore refreshed on return from the background, not only by the two-minute timer.
        lifecycleScope.launch(Dispatchers.IO) {
            clockInViewModel.getCPClocks(lifecycleOwner, signupId)
        }
        OfflineCompetitionVM.addProcess("页面显示")

    }

    override fun initView() {
        super.initView()
        OfflineCompetitionVM.addProcess("初始化线下赛页面")
        // Custom digit font for the countdown number in tvNum.
        val typeface = Typeface.createFromAsset(activity.assets, "fonts/runData.ttf")
        binding.tvNum.typeface = typeface

        // Clicks on these three views are handled in onNoDoubleClick.
        setOnClickListener(binding.tvStart, binding.over, binding.btnLowPowerLocation)

        privacyCompliance()
        // All four broadcast switches are forced on each time the screen is initialized, which
        // overrides any earlier stored choice.
        EasyStorer.put("isBroadcastClockIn", true)
        EasyStorer.put("isBroadcastMileage", true)
        EasyStorer.put("isBroadcastNavi", true)
        EasyStorer.put("isBroadcastBuji", true)

        // With five pages, a limit of 5 keeps every tool page alive instead of recreating pages
        // when they scroll away.
        binding.viewpageContent.offscreenPageLimit = 5
        binding.viewpageContent.adapter = ToolPagerAdapter(this)

        // signupId comes from MMKV and gameId from EasyStorer. Both were written by forward, and 0
        // is the fallback when nothing was stored.
        signupId = MMKV.defaultMMKV().getInt("signupId", 0)
        gameId = EasyStorer.get("gameId", 0)
        OfflineCompetitionVM.addProcess("赛事ID：$gameId, 报名ID：$signupId")

        // The tool drawer starts expanded.
        val behavior = BottomSheetBehavior.from(binding.drawerBody)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Keeps the nav icon row in step with swipes: after each page change, the icon at the
        // page's index is the only one selected.
        binding.viewpageContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                resetSelection()
                binding.navView.getChildAt(position).isSelected = true
            }
        })

        // 结束比赛 处理
        val valueAnimator = ValueAnimator.ofFloat(0f, ProgressView.MAX_PROGRESS)
        // A full long press fills the ring over 1200 ms. Releasing earlier cancels the animation
        // in the touch listener below.
        valueAnimator.duration = 1200
        valueAnimator.addUpdateListener {
            val degree: Float = it.animatedValue as Float
            binding.viewProgress.draw(degree)
            // The animator's last frame carries exactly MAX_PROGRESS, so this branch runs once per
            // completed press.
            if (degree == ProgressView.MAX_PROGRESS) {
                (binding.ivOver.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        0,
                        0,
                        0,
                        0
                )
                // Re-assigning the same params object makes the view request a new layout, so the
                // cleared margins take effect.
                binding.ivOver.layoutParams = binding.ivOver.layoutParams
                runOnUiThread {
                    OfflineCompetitionVM.addProcess("非微步计时长按结束")
                    binding.viewProgress.draw(0f)
                    // matchType must be 2 before the request is sent, so that the matchStatus
                    // observer treats its reply as the end of the race.
                    matchType = 2
                    matchStatusModel.startOrOverGame(activity as LifecycleOwner, signupId, "end")
                }
            }
        }
        // Shared by the long-click and touch listeners, so that only a release following a long
        // press cancels the animation.
        var isLongClicked = false
        binding.ivOver.setOnLongClickListener {
            isLongClicked = true
            // Shrinks the button inside the ring, with a 10 dp margin on each side, while the ring
            // fills.
            binding.viewProgress.setPaintColor(R.color.run_to_stop_stroke)
            (binding.ivOver.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    UIHelper.dp2px(myContext, 10f),
                    UIHelper.dp2px(myContext, 10f),
                    UIHelper.dp2px(myContext, 10f),
                    UIHelper.dp2px(myContext, 10f)
            )
            binding.ivOver.layoutParams = binding.ivOver.layoutParams
            valueAnimator.start()
            true
        }
        // A plain tap only shows a hint; ending the race needs the long press.
        binding.ivOver.setOnClickListener {
            ToastUtils.showShort("请长按结束")
        }
        // Returning true on the release consumes it, so the click hint is not shown after a long
        // press. Every other event returns false and goes on to the long-click and click handling.
        binding.ivOver.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && isLongClicked) {
                (binding.ivOver.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        0,
                        0,
                        0,
                        0
                )
                binding.ivOver.layoutParams = binding.ivOver.layoutParams
                // cancel stops the animator where it is, without reaching MAX_PROGRESS, so no end
                // request is sent.
                valueAnimator.cancel()
                binding.viewProgress.draw(0f)
                isLongClicked = false
                return@setOnTouchListener true
            }
            false
        }

        // Fed by the polled getGameStatus, where status 300 ends the race. The EasyStorer flag
        // isShowGameOver keeps the end handling from running twice across this observer and the
        // checkpoint observer.
        matchStatusModel.gameStatus.observe(this, Observer { status ->
            if (status.status == 300) {
                OfflineCompetitionVM.addProcess("监听到比赛状态300，比赛结束")
                viewModel.updateRunStatus(RunStatus.End)
                stepFragment?.closeStepCheck()
                voiceSpeechFragment?.closeVoiceCheck()
                if(EasyStorer.get("isShowGameOver", false) != true) {
                    EasyStorer.put("isShowGameOver", true)
                    showGameOver()
                }
            }
        })

        // Reply to startOrOverGame; the branch taken depends on which request matchType records.
        // For example, after the countdown (matchType 1) the race is marked started, the gun time
        // is set to now, and matchStatus(2) shows the end button.
        matchStatusModel.matchStatus.observe(this, Observer { status ->
            if(matchType == 2) {
                OfflineCompetitionVM.addProcess("监听到非微步计时比赛状态${status}，比赛结束")
                viewModel.updateRunStatus(RunStatus.End)
                // The status string stored under the signup id is what changeStatus reads for
                // cp_type 3.
                EasyStorer.put(signupId.toString(), "已完赛")
                stepFragment?.closeStepCheck()
                voiceSpeechFragment?.closeVoiceCheck()
                matchStatus(1)
                EasyStorer.put("isShowGameOver", true)
                showGameOver()
            } else if(matchType == 1) {
                OfflineCompetitionVM.addProcess("监听到非微步计时比赛状态${status}，比赛开始")
                // Clearing the flag lets a later end show the game-over flow again.
                EasyStorer.put("isShowGameOver", false)
                EasyStorer.put(signupId.toString(), "比赛中")
                setTabStatus(true)
                dbViewModel.setStartTime()
                viewModel.updateRunStatus(RunStatus.Started)
                clockInViewModel.setGunTime(System.currentTimeMillis())
                matchStatus(2)
            }
        })

        // Runs on every checkpoint-list update, including those from the two-minute timer, onStart
        // and the EventBus refresh.
        cpDataObserver = Observer {
            // For cp_type 3, race state comes from the countdown start and the long-press end
            // through matchStatus, not from this list.
            if (cpType == 3){
                return@Observer
            }
            // A negative entity status means the race is over, whatever the checkpoint states are.
            if (it.status < 0) {
                OfflineCompetitionVM.addProcess("监听到CP列表比赛状态${it.status}，比赛结束")
                viewModel.updateRunStatus(RunStatus.End)
                if(EasyStorer.get("isShowGameOver", false) != true) {
                    EasyStorer.put("isShowGameOver", true)
                    showGameOver()
                }
                return@Observer
            }
            // Rebuilt from scratch each time, with null entries dropped. In the checks below,
            // index 0 is the start and the last index is the finish.
            resultList.clear()
            it.cp_result_final?.let {
                resultList.addAll(it.filterNotNull())
            }

            if (resultList.isNotEmpty()) {
                // `when` is in seconds and is scaled to milliseconds: 1200 becomes 1200000.
                if (resultList[0].`when` > 0) { // 如果起点时间大于0，说明计时开始，设置起点时间
                    dbViewModel.getRecordLDValue().startTime = resultList[0].`when` * 1000L
                    clockInViewModel.setGunTime(resultList[0].`when` * 1000L)
                }
                if (binding.viewpageContent.currentItem == 1) {
                    binding.ivFirst.isSelected = true
                }
                // A punched start (status 1) with the finish still at 0 means the race is in
                // progress. With a single checkpoint both indexes point to the same entry, so this
                // branch cannot hold.
                if (resultList[0].status == 1) { //起点已打卡
                    if (resultList[resultList.size - 1].status == 0) {  // 终点未打卡，比赛进行中
                        EasyStorer.put("isShowGameOver", false)
                        // Only a zero start time is replaced, so a start time already restored
                        // from the start punch above is kept.
                        if (dbViewModel.getRecordLDValue().startTime == 0L) {
                            dbViewModel.setStartTime()
                        }
                        viewModel.updateRunStatus(RunStatus.Started)
                        // Cleared here, so a later finish only closes the voice check after a
                        // ClockUpdateListEvent has set the flag again.
                        isCloseCarVoice = false
                        // Track races (type 2) hide the start button and show the long-press end
                        // control; other types hide both.
                        if(offlineOrTrackType == 2) {
                            (binding.ivStart.parent as View).visibility = View.GONE
                            binding.over2.visibility = View.VISIBLE
                        } else {
                            (binding.ivStart.parent as View).visibility = View.GONE
                            binding.over2.visibility = View.GONE
                        }
                    }
                }

                // A punched finish means the race is over. For cp_type 2, no end dialog is raised
                // from here.
                if (resultList[resultList.size - 1].status == 1) {//终点已打卡，比赛结束
                    if (cpType != 2 && EasyStorer.get("isShowGameOver", false) != true) {
                        EasyStorer.put("isShowGameOver", true)
                        viewModel.updateRunStatus(RunStatus.End)
                        showGameOver()
                    }
                    stepFragment?.closeStepCheck()
                    // True only after getUpdateList has received an event with update set.
                    if (isCloseCarVoice) {
                        voiceSpeechFragment?.closeVoiceCheck()
                    }
                    // Track races show the start button again; from then on it only reports the
                    // race state.
                    if(offlineOrTrackType == 2) {
                        (binding.ivStart.parent as View).visibility = View.VISIBLE
                        binding.over2.visibility = View.GONE
                    } else {
                        (binding.ivStart.parent as View).visibility = View.GONE
                        binding.over2.visibility = View.GONE
                    }
                }
            }
        }
        // observeForever keeps delivering while the activity is stopped, so background polls still
        // update state. onDestroy removes the observer.
        clockInViewModel.cpDataLiveData.observeForever(cpDataObserver!!)

        // Forwards every gun-time change, from the start punch or from the countdown start, to the
        // UI model's start time.
        gunTimeObserver = Observer {
            viewModel.setStartTime(it)
        }

        clockInViewModel.gunTime.observeForever(gunTimeObserver!!)

        binding.titleBarClockIn.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // Leaving asks for confirmation first, because confirming unbinds the location
                // services. The back key is routed here too.
                showStopLocateConfirm("继续离开页面后，组委会将获取不到您的实时定位，是否继续？", true)
            }

            override fun onRightClick(titleBar: TitleBar) {
                // The right button depends on the selected tab. The popularity tab opens sharing;
                // any other tab opens OfflineRunViewActivity with the title, signup name, image
                // and game id as a string.
                val pos = binding.tabs.selectedTabPosition
                if(binding.tabs.getTabAt(pos)?.text.toString() == "人气榜") {
                    showShareDialog()
                }else{
                    val intent = Intent(activity, OfflineRunViewActivity::class.java)
                    intent.putExtra("titleName",binding.titleBarClockIn.title)
                    intent.putExtra("signupName",clockInViewModel.cpDataLiveData.value?.name)
                    intent.putExtra("imageUrl",clockInViewModel.offlineEntityLiveData.value?.image ?:null)
                    intent.putExtra("gameId",gameId.toString())
                    activity.startActivity(intent)
                }

            }
        })

        // All tabs share one container. The previous fragment is hidden and capped at STARTED, and
        // the chosen one is added on first use and shown at RESUMED, so only the visible page is
        // resumed.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                UMengCollection.addEvent("Um_key_competition", tab.text)
                updateTabTextView(tab, true)
                val transaction = supportFragmentManager.beginTransaction()
                activeFragment?.let { transaction.setMaxLifecycle(it, Lifecycle.State.STARTED).hide(it) }

                when (tab.position) {
                    // The map tab is the only tab that shows the top and bottom bars and the tool
                    // drawer.
                    0 -> {
                        if (traceNavigateFragment == null) {
                            traceNavigateFragment = TraceNavigateFragment.instance()
                            traceNavigateFragment?.let { transaction.add(R.id.frameLayout, it) }
                        }
                        traceNavigateFragment?.let {
                            activeFragment = it
                            transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED).show(it)
                        }

                        binding.rlTop.visibility = View.VISIBLE
                        binding.rlBottom.visibility = View.VISIBLE
                        binding.drawer.visibility = View.VISIBLE
                    }
                    1 -> {
                        if (clockInFragment == null) {
                            clockInFragment = ClockInFragment()
                            clockInFragment?.let { transaction.add(R.id.frameLayout, it) }
                        }
                        clockInFragment?.let {
                            activeFragment = it
                            transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED).show(it)
                        }

                        binding.rlTop.visibility = View.GONE
                        binding.rlBottom.visibility = View.GONE
                        binding.drawer.visibility = View.GONE
                    }

                    2 -> {

                        if (rankingWebViewFragment == null) {
                            val userId: Long = EasyStorer.get("userId",0L)
                            // Built once, with the game id, the stored user id and the API token
                            // as query parameters. Later visits to the tab reuse the same fragment
                            // and URL.
                            rankingWebViewFragment = ChengJiBangFragment.instance(ApiClient.getURL()+"web/h5/app_new_gerenchengji.html?id="+gameId+
                                    "&user_id="+userId+
                                    "&platform=app&token="+EasyStorer.get("apiToken","")
                            )
                            rankingWebViewFragment?.let { transaction.add(R.id.frameLayout, it) }
                        }
                        rankingWebViewFragment?.let {
                            activeFragment = it
                            transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED).show(it)
                        }

                        binding.rlTop.visibility = View.GONE
                        binding.rlBottom.visibility = View.GONE
                        binding.drawer.visibility = View.GONE
                    }

                    3 -> {
                        if (rewardListFragment == null) {
                            // Created on first selection with the packType and packId known at
                            // that moment. The cached fragment keeps those values.
                            rewardListFragment = RewardListFragment.instance(gameId, packType, packId)
                            rewardListFragment?.let { transaction.add(R.id.frameLayout, it) }
                        }
                        rewardListFragment?.let {
                            activeFragment = it
                            transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED).show(it)
                        }

                        binding.rlTop.visibility = View.GONE
                        binding.rlBottom.visibility = View.GONE
                        binding.drawer.visibility = View.GONE
                    }
                }
                transaction.commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false)
            }

            // Acts only when nothing is shown yet, for example when selectTab targets the
            // already-selected tab 0. It then adds the map fragment if needed and shows it.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if(activeFragment == null) {
                    updateTabTextView(tab, true)
                    val transaction = supportFragmentManager.beginTransaction()

                    if (traceNavigateFragment == null) {
                        traceNavigateFragment = TraceNavigateFragment.instance()
                        traceNavigateFragment?.let { transaction.add(R.id.frameLayout, it) }
                    }
                    traceNavigateFragment?.let {
                        activeFragment = it
                        transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED).show(it)
                    }

                    transaction.commit()
                }
            }
        })

        // If tab 0 is already the selected tab, this call reaches onTabReselected rather than
        // onTabSelected. That path's null-activeFragment branch then shows the map fragment.
        binding.tabs.selectTab(binding.tabs.getTabAt(0))

        // Each icon opens its matching tool page; see setClick.
        setClick(
            binding.ivFirst,
            binding.ivSecond,
            binding.ivThird,
            binding.ivFourth,
            binding.ivFifth
        )

        // Filled field by field in showShareDialog just before each share.
        shareData = ShareDataEntity()
    }

    /**
     * The fragment is removed from the manager and its reference is dropped, and tab 0 is then
     * reselected.
     */
    fun changeTraceNavigateToMapBox() {
        val transaction = supportFragmentManager.beginTransaction()
        if (this.traceNavigateFragment != null) {
            traceNavigateFragment?.let { transaction.remove(it) }
            // Cleared so that tab selection sees no active fragment, instead of trying to hide a
            // fragment that has been removed.
            if (activeFragment == traceNavigateFragment) activeFragment = null
            traceNavigateFragment = null
            transaction?.commit()

            // Either path creates a fresh map fragment because the field is now null.
            // onTabSelected handles the case where another tab was active; onTabReselected handles
            // the case where the map itself was active.
            binding.tabs.selectTab(binding.tabs.getTabAt(0))
            ToastUtils.showShort("国外切换地图到 MapBox")
        }
    }

    /**
     * Sets the game, package, pack-type and receiver ids on the shared entity, then opens sharing
     * with three targets.
     */
    private fun showShareDialog() {
        shareData?.let { it.dataNeiBuHuoQu = true }
        shareData?.let { it.http_source_id = "" }
        shareData?.let { it.http_scene_type = "10" }
        shareData?.let { it.activity_id = gameId.toString() }
        shareData?.let { it.package_id = packId.toString() }
        shareData?.let { it.pak_type = packType.toString() }
        shareData?.let { it.receiver_id = receiverId.toString() }
        shareData?.let { it.gameId = gameId.toString() }
        ShareDialog(this, shareData, mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)).show()
    }

    /**更新字体*/
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        // Tabs without text are skipped. Otherwise the label is rebuilt with one span over the
        // whole trimmed text: bold when selected, normal when not.
        if (tab.text == null) {
            return
        }
        val currentTabName: String = tab.text.toString().trim()
        val spannableString = SpannableString(currentTabName)

        val textStyle = if (isSelect) Typeface.BOLD else Typeface.NORMAL
        spannableString.setSpan(
            StyleSpan(textStyle), 0, currentTabName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tab.text = spannableString
    }

    /**
     * Deselects every child of navView; each caller then selects one icon.
     */
    private fun resetSelection() {
        val childCount = binding.navView.childCount
        for (i in 0 until childCount) {
            binding.navView.getChildAt(i).isSelected = false
        }
    }

    override fun initData() {
        super.initData()
        lifecycleOwner = this
        // Read before trackStartAndEnd, which decides the visibility of the start and end controls
        // from it.
        offlineOrTrackType = EasyStorer.get("offlineOrTrackType", 0)

        trackStartAndEnd()

        bottomDialog = MenuDialogs.Builder(myContext)

        // live_id is stored as a string and must parse as an integer; the result becomes the gift
        // receiver id.
        val live_id: String = EasyStorer.get("live_id", "0")
        receiverId = live_id.toInt()
        saveGift = GiveGiftBean()
        binding.titleBarClockIn.title = EasyStorer.get("game_name", "比赛中")
        // Requests the tab settings for this game. isShowRankingLD then hides or shows the ranking
        // tab at index 2.
        offlineCompetitionVM.getTabStatus(lifecycleOwner!!, gameId)
        offlineCompetitionVM.isShowRankingLD.observe(lifecycleOwner!!, Observer {
            val tab = binding.tabs.getTabAt(2)
            tab?.view?.visibility = if(it) View.VISIBLE else View.GONE
        })
        viewModel = ViewModelProvider(CustomApp.sInstance, RunDataUIViewModelFactory()).get(RunDataUIViewModel::class.java)

        // Each offline entity sets cpType, and the title from the game and package names. For
        // cp_type 3 the state comes from the stored status string in changeStatus, not from this
        // call.
        clockInViewModel.offlineEntityLiveData.observe(lifecycleOwner!!, Observer {
            LogUtils.i("nijiess","赛事类型===》${it.cp_type}")
            cpType = it.cp_type
            binding.titleBarClockIn.title = String.format(
                "%s %s",
                it.game_name ?: "",
                it.package_name ?: ""
            )

            if(cpType != 3) {
                changeStatus()
            }
            // ViewModelProvider.get returns the stored instance when one exists. This call
            // therefore yields the same object as the one below, unless the application store was
            // cleared.
            dbViewModel = ViewModelProvider(CustomApp.sInstance, RunDataDBViewModelFactory(lifecycleOwner!!)).get(RunDataDBViewModel::class.java)
            dbViewModel.matchRunType = 0
            // Each record update refreshes startTime and runs changeStatus again.
            dbViewModel.runRecordLD.observe(lifecycleOwner!!, Observer {
                startTime = it.duration
                changeStatus()
            })
        })

        clockInViewModel.signPackageLiveData.observe(lifecycleOwner!!, Observer {
            packType = it.is_team_btn()
            packId = it.package_id
        })
        clockInViewModel.getSignPackageInfo(signupId)

        dbViewModel = ViewModelProvider(CustomApp.sInstance, RunDataDBViewModelFactory(lifecycleOwner!!)).get(RunDataDBViewModel::class.java)


        // App-scoped navigation model, used to fill the distance on each location fix and to
        // compare the track.
        traceNavigateViewModel = ViewModelProvider(CustomApp.sInstance, TraceNavigateViewModelFactory(lifecycleOwner!!)).get(TraceNavigateViewModel::class.java)

        playViewModel = ViewModelProvider(this, PlayViewModel.PlayViewModelFactory()).get(PlayViewModel::class.java)
        playViewModel?.getGift() // 获取礼物列表
        playViewModel?.getBalance() // 余额
        playViewModel?.getChargeProduct() // 充值产品
        // Starts the polling timer; its first run comes after 100 ms.
        refreshList()

        // Binds the location and WebSocket services once.
        startService()

        heightLineChartViewModel = ViewModelProvider(this, HeightLineChartViewModel.HeightLineChartFactory()).get(HeightLineChartViewModel::class.java)
        // The TTS instance is only obtained when at least one of the three broadcast switches is
        // on.
        lifecycleScope.launch(Dispatchers.IO) {
            val isBroadcastClockIn = EasyStorer.get("isBroadcastClockIn", true)
            val isBroadcastNavi = EasyStorer.get("isBroadcastNavi", true)
            val isBroadcastBuji = EasyStorer.get("isBroadcastBuji", true)
            if (isBroadcastClockIn || isBroadcastNavi || isBroadcastBuji) {
                ttsUtilsSort = TTSUtilsSort.getInstance(myContext)
            }
        }
        // On each reconnection, punches that could not be sent while offline are uploaded again.
        NetworkReceiverVM.getInstance().isAvailableLD.observe(lifecycleOwner!!, Observer {
            if (it) {
                clockInViewModel.reUploadPunchOut(signupId)
            }
        })

        // Location fix handler. It caches the position, runs automatic punching for cp_type 2,
        // then feeds the fix to the navigation distance and the altitude chart.
        aMapLocationObserver = Observer {
            myLatLng = LatLng(it.latitude, it.longitude)
            // start_at is compared with the current time in seconds. A value of 0 or null turns
            // off automatic start punching.
            val isApplyRule = clockInViewModel.cpDataLiveData.value?.start_at ?: 0L
            // Start punch rule: cp_type 2, start not yet punched, and start_at already reached.
            // For example, with pos_distance 50, a fix 30 m from the start uploads the punch and
            // one 60 m away does not.
            if (cpType == 2 && resultList.isNotEmpty() && resultList[0].status == 0 && isApplyRule > 0) {
                if (System.currentTimeMillis() / 1000 >= isApplyRule) {
                    if (AMapUtils.calculateLineDistance(
                                    myLatLng, LatLng(
                                    resultList[0].latitude,
                                    resultList[0].longitude
                            )
                            ) <= resultList[0].pos_distance
                    ) {
                        OfflineCompetitionVM.addProcess("自动打起点卡")
                        clockInViewModel.uploadPunchOut(lifecycleOwner!!, resultList[0])
                    }
                }
            }

            /** 排除起始点, 找出未打卡且在打卡范围内的打卡点*/
            val cpResultFinal = resultList.find { it != resultList[0] && it.status == 0 && (AMapUtils.calculateLineDistance(
                    myLatLng, LatLng(
                    it.latitude,
                    it.longitude
            )
            ) <= it.pos_distance) }
            // The start is excluded with !=, so any entry equal to the start is skipped as well.
            // On an empty list, find returns null without evaluating resultList[0].
            cpResultFinal?.let {
                val gunTime = clockInViewModel.gunTime.value
                // In cp_type 2, later points are only auto-punched when the gun time is either
                // unknown or non-zero.
                if ((gunTime == null || gunTime != 0L) && cpType == 2) {
                    // 记录距离大于400米才上传
                    if (dbViewModel.getRecordLDValue().distance > 400) {
                        OfflineCompetitionVM.addProcess("自动打非起点卡：${it.cp_name}")
                        clockInViewModel.uploadPunchOut(lifecycleOwner!!, it)
                    }
                }
                Timber.w("找到在范围内的一个打卡点：$it")
            }
            traceNavigateViewModel.fillDistance(myLatLng)
            heightLineChartViewModel?.getPointPosition(it)
        }
        // Also registered with observeForever, so fixes are handled while the screen is stopped;
        // it is removed in onDestroy.
        locViewModel.aMapLocation.observeForever(aMapLocationObserver!!)


        // 监听到最后一个打卡点打卡或手动结束， 才开始匹配轨迹
        cpAfterClockedObserver = Observer {
            // The comparison is skipped only when the finish is unpunched (0) and the stop was not
            // manual. A null status, from a missing or empty list, falls through to the
            // comparison.
            val status= it.cp_result_final?.lastOrNull()?.status
            if (status == 0 && !clockInViewModel.isManualStop){}else{
                if (status != 0) {
                    OfflineCompetitionVM.addProcess("终点打卡了，开始匹配轨迹，终点卡状态：$status")
                }
                if (clockInViewModel.isManualStop) {
                    OfflineCompetitionVM.addProcess("手动结束的，开始匹配轨迹，终点卡状态：$status")
                }
                // Compares the recorded optimized path; the result comes back through
                // trackCompareResultLiveData.
                traceNavigateViewModel.compareTrack(dbViewModel.tempOptimizedPathLine)
            }
        }
        clockInViewModel.cpAfterLastClockedLiveData.observeForever(cpAfterClockedObserver!!)

        // Either outcome ends the run. A match shows the end dialog with the server's status; a
        // mismatch marks the run as uncompleted and uses GameStatus.NotCompleted.
        trackCompareResultObserver = Observer {
            viewModel.updateRunStatus(RunStatus.End)
            if(it) {
                val status = clockInViewModel.cpDataLiveData.value?.status
                OfflineCompetitionVM.addProcess("符合匹配度，取完赛状态：$status")
                showGameOver(status, dbViewModel.getRecordLDValue())
            } else {
                OfflineCompetitionVM.addProcess("不符合匹配度，指定未完赛")
                clockInViewModel.getTrackUnCompletion(lifecycleOwner!!)
                val status = GameStatus.NotCompleted.code
                showGameOver(status, dbViewModel.getRecordLDValue())
            }
        }
        traceNavigateViewModel.trackCompareResultLiveData.observeForever(trackCompareResultObserver!!)

        // A recharge choice made in the gift dialogs starts a charge for that product.
        ProductCallback.setOnClick(object : ProductCallback.OnProductListener {
            override fun action(name: Int) {
                playViewModel?.charge(name)
            }
        })
        // The reward-all action needs the saved gift's activity_id; when it is null, nothing is
        // sent.
        GiveCallback.setOnAllAuthorListener(object :GiveCallback.OnAllAuthorListener{
            override fun action(name: String) {
                val userId: Long = EasyStorer.get("userId",0L)
                val activity_id: Int? = saveGift?.activity_id
                if (activity_id != null) {
                    playViewModel?.allLiveUser(activity_id,userId,name)
                }
            }
        })
        GiveCallback.setOnClick(object : GiveCallback.OnGiveGiftListener {
            override fun action(gift_id: Int, authorId: Long, authorName: String, giftUrl: String, giftPlay: String, giftName: String, isPerson: Boolean) {
                // The balance must be non-zero and at least the price, and giftPlay must parse as
                // an integer. For example, balance 50 with price 80 gives the top-up toast, while
                // balance 100 sends the gift.
                if(balance == 0){
                    ToastUtils.showShort("余额不足，请充值")
                }else {
                    if (balance < giftPlay.toInt()){
                        ToastUtils.showShort("余额不足，请充值")
                    }else{
                        // Stored so the isGift observer can report the amount spent.
                        mGiftPlay = giftPlay.toInt()
                        if (saveGift != null) {
                            // isPerson selects an individual gift instead of a team gift.
                            if (!isPerson){
                                playViewModel?.teamGiveGift(gameId, gift_id, authorId, authorName, receiverId,2, EasyStorer.get("apiToken", ""))
                            }else{
                                playViewModel?.giveGift(gameId, gift_id, authorId, authorName, receiverId,2, EasyStorer.get("apiToken", ""))
                            }
                        }
                    }
                }
            }
        })
        // Opens the gift sheet for one player, with the cached gift list, products and current
        // balance.
        ShowBottomDialogCallBack.setOnShowBottomDialogClick(object :ShowBottomDialogCallBack.OnShowBottomDialogListener{
            override fun isShow(z: Boolean, playerId: Long, playerName: String?, playerAvatarUrl: String?, isPerson: Boolean) {
                val balances = balance
                bottomDialog?.apply {
                    this.setGravity(Gravity.BOTTOM)
                    this.setGiftList(giftList)
                    this.setBackgroundDimEnabled(false)
                    this.getProductList(productBeanList)
                    this.setSaveGift(playerId,playerName,playerAvatarUrl)
                    this.setBalance(balances.toString())
                    this.isBackShow(z)
                    this.isPerson(isPerson)
                    this.show()
                }
            }
        })
        // On success, the amount spent is posted to giftPlay.
        playViewModel?.isGift?.observe(lifecycleOwner!!, Observer {
            if(it == true){
                playViewModel?.giftPlay?.postValue(mGiftPlay)
                ToastUtils.showShort("送礼物成功")
            }
        })
        // Each row is mapped into a SendGiftBean, with its id in the first two fields.
        playViewModel?.giftListBean?.observe(lifecycleOwner!!, Observer {
            giftList.clear()
            it?.rows?.forEach { row ->
                giftList.add(SendGiftBean(row.id,row.id,row.price,row.name,row.img,2700))
            }
        })
        // Balance replies update the cached value that the gift checks use. After a return from
        // payment, they also reopen the sheet once.
        playViewModel?.balance?.observe(lifecycleOwner!!) {
            it?.let {
                balance = it
            }

            // A null balance forwards the kept previous balance.
            GetBalance.listener.balance("$balance")
            val balances = balance
            // Only a non-zero balance after a payment return reopens the sheet. mFlush is then
            // reset, so later replies do not reopen it.
            if((balances != 0) && mFlush ) {
                bottomDialog?.apply {
                    this.setGravity(Gravity.BOTTOM)
                    this.setGiftList(giftList)
                    this.setBackgroundDimEnabled(false)
                    this.getProductList(productBeanList)
                    this.setBalance(balances.toString())
                    this.show()
                }
                mFlush = false
            }
        }


        // Null product lists are ignored, which keeps the previous list.
        playViewModel?.product?.observe(lifecycleOwner!!, Observer {
            it?.let {
                productBeanList = it
            }
        })

    }

    /**
     * Marks the map SDK's privacy notice as shown and agreed before any map or location components
     * are used.
     */
    private fun privacyCompliance() {
        MapsInitializer.updatePrivacyShow(activity, true, true);
        MapsInitializer.updatePrivacyAgree(activity, true);
    }

    /**
     * Each icon expands the drawer, moves the pager to its page (0 to 4), and becomes the only
     * selected icon. The page-change callback then selects the same icon again.
     */
    private fun setClick(vararg views: View) {
        views.map { it ->
            it.setOnClickListener { view ->
                val behavior = BottomSheetBehavior.from(binding.drawerBody)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                when (view?.id) {
                    R.id.iv_first -> {
                        binding.viewpageContent.currentItem = 0
                        resetSelection()
                        binding.ivFirst.isSelected = true
                    }
                    R.id.iv_second -> {
                        binding.viewpageContent.currentItem = 1
                        resetSelection()
                        binding.ivSecond.isSelected = true
                    }
                    R.id.iv_third -> {
                        binding.viewpageContent.currentItem = 2
                        resetSelection()
                        binding.ivThird.isSelected = true
                    }
                    R.id.iv_fourth -> {
                        binding.viewpageContent.currentItem = 3
                        resetSelection()
                        binding.ivFourth.isSelected = true
                    }
                    R.id.iv_fifth -> {
                        binding.viewpageContent.currentItem = 4
                        resetSelection()
                        binding.ivFifth.isSelected = true
                    }
                }
            }
        }
    }

    /**
     * Location updates are sped up while the screen is visible, and slowed down again in onStop.
     */
    override fun onResume() {
        super.onResume()
        locViewModel.speedUpLocate()
        // A stored value of 200 means a payment has finished. The tip is shown, the balance is
        // fetched again, mFlush is set, and the value is overwritten with 1 so this happens only
        // once.
        if (MMKV.defaultMMKV().decodeInt("is_pad_id", 150) == 200){
            TipsDialog.Builder(this).setIcon(TipsDialog.ICON_FINISH).setMessage("付款完成").show()// 付款完成
            playViewModel?.getBalance()
            mFlush = true
            MMKV.defaultMMKV().encode("is_pad_id",1)
        }
    }

    override fun onStop() {
        super.onStop()
        locViewModel.slowDownLocate()
        OfflineCompetitionVM.addProcess("页面停止")
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            // 后台定位
            R.id.btnAllowBgRunHint -> {
                // A second tap closes the open hint instead of showing another one.
                if (xToast != null) {
                    xToast!!.cancel();xToast = null; return
                }
                xToast = XToast<XToast<*>>(this)
                    .setContentView(R.layout.dialog_hint_allow_bg_run)
                    .setDuration(4000)
                    .setOnClickListener(
                        R.id.txtHintAllowBgRun
                    ) { toast: XToast<*>, _: View? -> toast.cancel() }
                    .setOnToastLifecycle(object : XToast.OnLifecycle {
                        override fun onDismiss(toast: XToast<*>) {
                            super.onDismiss(toast)
                            xToast = null
                        }
                    })
                // Anchored below the button and shifted up by 37 dp.
                xToast!!.showAsDropDown(
                    v,
                    Gravity.START or Gravity.TOP,
                    0,
                    SizeUtils.dp2px(-37f)
                )
            }

            R.id.txtAllowBgRun -> {
                permissionSettingViewModel.showAllowBgRunDialog(activity, true)
            }
            R.id.btnLowPowerLocation -> {
                goToAllowBgRun()
            }

            // Manual start: the start button is replaced by a countdown, and the start request is
            // sent only when the countdown finishes.
            R.id.tv_start -> {
                binding.tvStart.visibility = View.GONE
                binding.tvNum.visibility = View.VISIBLE

                // Runs for 4000 ms with a tick every 1000 ms.
                countDown = object : CountDownTimer(4000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (valueAnimator == null) {
                            valueAnimator = ValueAnimator.ofFloat(0.4f,1.3f).apply {
                                duration = 1000
                                interpolator =OvershootInterpolator()
                                addUpdateListener {
                                    val scale = it.animatedValue as Float
                                    binding.tvNum.scaleX = scale
                                    binding.tvNum.scaleY = scale
                                }
                            }
                        }
                        valueAnimator?.start()
                        // Whole seconds left. A tick with 2950 ms left shows 2; one with 950 ms
                        // left shows GO.
                        val realSecond = millisUntilFinished / 1000
                        binding.tvNum.text = if (realSecond + 1 == 1L) {
                            "GO"
                        } else {
                            realSecond.toString()
                        }
                    }

                    override fun onFinish() {
                        binding.tvNum.visibility = View.GONE
                        // matchType 1 makes the matchStatus observer read the reply as the start
                        // of the race.
                        matchType = 1
                        OfflineCompetitionVM.addProcess("非微步计时，倒计时结束，开始比赛")
                        matchStatusModel.startOrOverGame(activity as LifecycleOwner, signupId, "start")
                    }
                }
                countDown?.start()
            }
            else -> {}
        }
    }

    /**
     * Switching to low-power location ends this screen: the log is uploaded, the services are
     * unbound, and LowPowerLocationActivity is opened.
     */
    private fun goToAllowBgRun() {
        MessageDialog.Builder(activity)
            .setTitle("温馨提示")
            .setMessage("低功耗定位，将大幅减少应用耗电量。但无法记录跑步数据，生成跑步轨迹，请知晓。")
            .setCancelable(false)
            .setConfirm("立即前往")
            .setCancel("暂不进入")
            .setListener(object : MessageDialog.OnListener {
                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                }

                override fun onConfirm(dialog: BaseDialog?) {
                    OfflineCompetitionVM.addProcess("进入低功耗定位")
                    offlineCompetitionVM.uploadProcess(activity as LifecycleOwner)
                    unBindService()
                    LowPowerLocationActivity.open(activity, signupId)
                    // Calls the superclass finish directly, so this class's finish override, with
                    // its uploadProcess and launchMainIfNoActivity steps, does not run here. The
                    // upload was already done above.
                    super@OfflineCompetitionActivity.finish()
                }
            })
            .show()
    }

    /**
     * Polls the offline test, the checkpoint list and the game status; the results reach the
     * observers through LiveData.
     */
    private fun refreshList() {
        // 定时任务初始化
        refreshListTask = object : TimerTask() {
            override fun run() {
                clockInViewModel.getOfflineTesting(signupId)
                clockInViewModel.getCPClocks(lifecycleOwner, signupId)
                matchStatusModel.getGameStatus(lifecycleOwner, gameId)
            }
        }
        refreshListTimer = Timer()
        // The first run comes after 100 ms, then one every 120000 ms (two minutes), until
        // onDestroy cancels the timer.
        refreshListTimer?.schedule(refreshListTask!!, 100, 120000)
    }

    /**
     * Applies one of four screen states. 0: before the start, with the start button shown and the
     * tools hidden and disabled. 1: tools shown without the end button. 2: running, with the end
     * button. 3: finished, with the tools enabled. Other values change nothing.
     */
    private fun matchStatus(status:Int) {
        LogUtils.d("00000+status:" + status)
        when (status) {
            0 -> {
                setTabStatus(false)
                binding.ivFirst.isSelected = false
                binding.tvStart.visibility = View.VISIBLE
                binding.viewpageContent.visibility = View.GONE
                binding.over.visibility = View.GONE
            }
            1 -> {
                binding.tvStart.visibility = View.GONE
                binding.viewpageContent.visibility = View.VISIBLE
                binding.over.visibility = View.GONE
            }
            2 -> {
                binding.tvStart.visibility = View.GONE
                binding.viewpageContent.visibility = View.VISIBLE
                binding.over.visibility = View.VISIBLE
                setTabStatus(true)
                if (binding.viewpageContent.currentItem == 1) {
                    binding.ivFirst.isSelected = true
                }
            }
            3 -> {
                binding.tvStart.visibility = View.GONE
                binding.viewpageContent.visibility = View.VISIBLE
                binding.over.visibility = View.GONE
                setTabStatus(true)
                binding.ivFirst.isSelected = true
            }
        }
    }

    /**
     * isFinish controls both the cancel button and whether confirming closes the screen.
     * Confirming always unbinds the services.
     */
    private fun showStopLocateConfirm(content: String, isFinish: Boolean) {
        MessageDialog.Builder(this)
            .setMessage(content)
            .setCancelVisible(isFinish)
            .setListener(object: MessageDialog.OnListener{
                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                }
                override fun onConfirm(dialog: BaseDialog?) {
                    OfflineCompetitionVM.addProcess("手动退出页面")
                    unBindService()
                    if (isFinish) finish()
                }
            })
            .show()
    }

    /**
     * Enables or disables all five tool icons together.
     */
    private fun setTabStatus(isClick: Boolean) {
        binding.ivFirst.isEnabled = isClick
        binding.ivSecond.isEnabled = isClick
        binding.ivThird.isEnabled = isClick
        binding.ivFourth.isEnabled = isClick
        binding.ivFifth.isEnabled = isClick
    }

    /**
     * Always turns keep-alive off and unbinds the services. The completion dialog appears only for
     * track races (type 2), only when both status and record are given, and only if none is open.
     * Calls with default arguments pass a null record and show nothing.
     */
    private fun showGameOver(status: Int? = 0, recordLDValue: OfflineRunRecordEntity? = null) {
        SharePreferenceUtils.putBool(activity, "KeyIsEnableKeepAlive", false)
        unBindService()
        OfflineCompetitionVM.addProcess("结束比赛弹窗")
        if (offlineOrTrackType == 2 && dialogTrackCompletion == null) {
            val builder = DialogTrackCompletion.Builder(myContext)
            if (status != null && recordLDValue != null) {
                builder.setCancelable(false)
                builder.setData(status, recordLDValue)
                builder.addOnDismissListener(object : BaseDialog.OnDismissListener {
                    override fun onDismiss(dialog: BaseDialog?) {
                        dialogTrackCompletion = null
                    }
                })
                // The reference is cleared on dismiss, which allows a later dialog.
                dialogTrackCompletion = builder.show()
            }
        }
    }

    /** 轨迹赛的开始按钮与长按结束按钮 */
    private fun trackStartAndEnd() {
        if (offlineOrTrackType == 2) {
            (binding.ivStart.parent as View).visibility = View.VISIBLE
            binding.over2.visibility = View.GONE
        } else {
            (binding.ivStart.parent as View).visibility = View.GONE
            binding.over2.visibility = View.GONE
        }
        // The start button only reports the state. It says ended if the run has ended or the game
        // status is 300, and otherwise started or not started.
        binding.ivStart.setOnClickListener {
            val message = if (!clockInViewModel.isRunEnd()) {
                val gameStatus = matchStatusModel.gameStatus.value
                if (gameStatus == null || gameStatus.status != 300) {
                    if (clockInViewModel.isRunStart()) "比赛已开始" else "比赛未开始"
                } else {
                    "比赛已结束"
                }
            } else {
                "比赛已结束"
            }
            ToastUtils.showShort(message)
        }

        // The same long-press ring as in initView, except that completion asks for confirmation
        // instead of ending the race directly.
        val valueAnimator = ValueAnimator.ofFloat(0f, ProgressView.MAX_PROGRESS)
        valueAnimator.duration = 1200
        valueAnimator.addUpdateListener {
            val degree: Float = it.animatedValue as Float
            binding.viewProgress2.draw(degree)
            if (degree == ProgressView.MAX_PROGRESS) {
                (binding.ivOver2.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
                binding.ivOver2.layoutParams = binding.ivOver2.layoutParams
                runOnUiThread {
                    binding.viewProgress2.draw(0f)
                    showGameOverPop()
                }
            }
        }
        var isLongClicked = false
        binding.ivOver2.setOnLongClickListener {
            isLongClicked = true
            binding.viewProgress2.setPaintColor(R.color.run_to_stop_stroke)
            val dp2px = UIHelper.dp2px(myContext, 10f)
            (binding.ivOver2.layoutParams as ViewGroup.MarginLayoutParams).setMargins(dp2px, dp2px, dp2px, dp2px)
            binding.ivOver2.layoutParams = binding.ivOver2.layoutParams
            valueAnimator.start()
            true
        }
        binding.ivOver2.setOnClickListener {
            ToastUtils.showShort("请长按结束")
        }
        // Releasing early cancels the ring before it reaches MAX_PROGRESS, so the confirmation is
        // not shown.
        binding.ivOver2.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && isLongClicked) {
                (binding.ivOver2.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
                binding.ivOver2.layoutParams = binding.ivOver2.layoutParams
                valueAnimator.cancel()
                binding.viewProgress2.draw(0f)
                isLongClicked = false
                return@setOnTouchListener true
            }
            false
        }
    }

    /** 确认结束比赛弹窗, 取消按钮用作确认结束 */
    private fun showGameOverPop() {
        MessageDialog.Builder(this)
            .setTitle("注意")
            .setMessage("结束比赛后您的跑步轨迹立即上传且不能更改，是否确认要结束比赛?")
            .setCancelable(false)
            .setCancelIvVisible(true)
            .setCancel("确认结束")
            .setConfirm(R.string.cancel)
            .setCancelBackGround("#FFF7F8", "#FF2A4D", "#FF2A4D")
            .setListener(object : MessageDialog.OnListener {
                // Punches the last checkpoint with the extra flag set to true. With an empty list,
                // the user is asked to enter the race again.
                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    if (resultList.isNotEmpty()) {
                        OfflineCompetitionVM.addProcess("长按结束，打终点卡")
                        clockInViewModel.uploadPunchOut(lifecycleOwner!!, resultList[resultList.size - 1], true)
                    } else {
                        OfflineCompetitionVM.addProcess("长按结束，打卡列表不存在")
                        toast("打卡列表不存在，请重新进入比赛")
                    }
                }

                override fun onConfirm(dialog: BaseDialog?) {}
            })
            .show()
    }

    /**
     * Uploads the process log before finishing, then opens the main screen if no activity is left.
     */
    override fun finish() {
        offlineCompetitionVM.uploadProcess(this)
        super.finish()
        ActivityUtil.launchMainIfNoActivity()
    }


    /**
     * Cancelling the timer first keeps queued polls from running against a destroyed screen.
     */
    override fun onDestroy() {
        // 定时任务cancel时清理
        refreshListTask?.cancel()
        refreshListTask = null
        refreshListTimer?.cancel()
        refreshListTimer = null
        super.onDestroy()
        ttsUtilsSort?.release()
        ttsUtilsSort = null
        // On a repeat call after an earlier unbind, the connections are already null and the
        // unbinding is skipped.
        unBindService()
        countDown?.cancel()

        // Clears every ViewModel in the application store, so the next screen gets fresh run-data,
        // navigation and UI models.
        CustomApp.sInstance.viewModelStore.clear()

        // Removes the five observeForever registrations made in initView and initData. Without
        // this, the LiveData objects would keep referencing this activity.
        locViewModel.aMapLocation.removeObserverNullable(aMapLocationObserver)
        aMapLocationObserver = null
        clockInViewModel.cpDataLiveData.removeObserverNullable(cpDataObserver)
        cpDataObserver = null
        clockInViewModel.gunTime.removeObserverNullable(gunTimeObserver)
        gunTimeObserver = null
        traceNavigateViewModel.trackCompareResultLiveData.removeObserverNullable(trackCompareResultObserver)
        trackCompareResultObserver = null
        clockInViewModel.cpAfterLastClockedLiveData.removeObserverNullable(cpAfterClockedObserver)
        cpAfterClockedObserver = null
    }

    /**起一个只用来定位的服务  OfflineMatchService */
    private fun bindOfflineMatchService() {
        val serviceClass = OfflineMatchService::class.java
        val connection = object : ServiceConnection {
            // On connect, location starts and the keep-alive preferences are written before the
            // daemon is launched.
            override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
                offlineMatchServiceBinder =
                    if (iBinder is OfflineMatchService.OfflineMatchServiceBinder) iBinder else null
                offlineMatchServiceBinder?.startLocation()
                SharePreferenceUtils.putBool(activity, "KeyIsEnableKeepAlive", true)
                SharePreferenceUtils.putInt(activity, "GuardWhich", 1)
                SharePreferenceUtils.putInt(activity, "DaemonType", 1)
                CustomApp.sInstance.launchDaemon()
            }


            override fun onServiceDisconnected(componentName: ComponentName?) {
            }
        }
        // BIND_AUTO_CREATE creates the service if needed. The connection is kept so that
        // unBindService can release it.
        ServiceUtils.bindService(serviceClass, connection, Context.BIND_AUTO_CREATE)
        offlineMatchServiceConnection = connection
    }

    private fun startService() {
        // A non-null serviceConnection means the bindings were already made, so repeated calls
        // bind nothing.
        lifecycleScope.launch(Dispatchers.Main) {
            if (serviceConnection != null) {
                return@launch
            }
            bindOfflineMatchService()
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
                    webSocketServiceBinder =
                        if (iBinder is WebSocketService.WebSocketServiceBinder) iBinder else null
                }

                override fun onServiceDisconnected(componentName: ComponentName?) {
                }
            }
            ServiceUtils.bindService(WebSocketService::class.java, serviceConnection!!, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Connections are nulled after unbinding, so later calls skip them. The daemon quit and the
     * location unbinding still run every time.
     */
    private fun unBindService() {
        SharePreferenceUtils.putInt(this, "DaemonType",0)
        CustomApp.sInstance.quitDaemon()
        locViewModel.unBindService(true)
        serviceConnection?.let {
            // The service is told about the deliberate unbind before the connection is dropped.
            webSocketServiceBinder?.onServiceActiveUnbound()
            ServiceUtils.unbindService(it)
        }
        serviceConnection = null
        offlineMatchServiceConnection?.let {
            ServiceUtils.unbindService(it)
        }
        offlineMatchServiceConnection = null
    }

    /**
     * cp_type 0 to 2 always shows state 1. For cp_type 3 the stored status string decides: waiting
     * gives 0, in race gives 2 with Started, and finished gives 3. Any other string, including the
     * default, leaves the screen as it is.
     */
    private fun changeStatus() {
        when (cpType) {
            0, 1, 2 -> matchStatus(1)
            3 -> {
                val status: String = EasyStorer.get(signupId.toString(), "未查询到比赛状态")
                if (status == "待参赛") {
                    matchStatus(0)
                } else if (status == "比赛中") {
                    viewModel.updateRunStatus(RunStatus.Started)
                    matchStatus(2)
                } else if (status == "已完赛") {
                    matchStatus(3)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key goes through the title bar's left button, so it shows the same leave
        // confirmation.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            binding.titleBarClockIn.leftView.performClick()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    //插入打点列表数据的时候会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdateList(event: ClockUpdateListEvent) {
        // Only update events mark the voice check for closing and refresh the checkpoint list.
        if (event.update){
            isCloseCarVoice = true
            clockInViewModel.getCPClocks(lifecycleOwner, signupId)
        }
    }

    override fun getUmPageName(): String {
        return umPageName
    }

    /**
     * 是否启用沉浸式状态栏
     */
    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun isUseHighRefreshRate()= false

    /**
     * Each page's fragment is cached in an activity field on first creation and reused after that.
     * These fields let the activity call into the step and voice pages.
     */
    inner class ToolPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    runDataFragment ?: RunDataFragment().also { runDataFragment = it }
                }
                1 -> {
                    // The lambdas store the picker intercept state in the activity's fields.
                    stepFragment ?: StepFragment(
                        VoiceSpeechFragment.InterceptLIstener { isPickerIntercept = it }
                    ).also { stepFragment = it }
                }
                2 -> {
                    heightLineChatFragment ?: HeightLineChartFragment().apply {
                        isBackgroundDark = true
                        this@OfflineCompetitionActivity.heightLineChatFragment = this
                    }
                }
                3 -> {
                    voiceSpeechFragment ?: VoiceSpeechFragment(
                        VoiceSpeechFragment.InterceptLIstener { isVoicePickerIntercept = it }
                    ).also { voiceSpeechFragment = it }
                }

                4 -> {
                    sosRescueFragment ?: RescueFrament().also { sosRescueFragment = it }
                }
                else -> Fragment()
            }
        }

        /**
         * Fixed at five, matching the five nav icons.
         */
        override fun getItemCount(): Int {
            return 5
        }
    }
    companion object {
        /**
         * Declared in the companion, so the flag is shared by all instances and outlives any one
         * screen.
         */
        var isCloseCarVoice = false

        /**
         * Stores the ids, name, package and cp type in MMKV and EasyStorer, where the new screen
         * reads them back, then starts the screen. A null activity does nothing.
         */
        fun forward(activity: Activity?, userId: String?, signupId: Int, status: String?, gameId:Int, gameName: String?,packageId: Int,cpType:Int? = 0) {
            if (activity == null) return
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode("userId",userId)
            mmkv.encode("gameId",gameId)
            mmkv.encode("signupId",signupId)
            // The status is keyed by the signup id; changeStatus reads this key for cp_type 3.
            EasyStorer.put(signupId.toString(), status)
            EasyStorer.put("gameId", gameId)
            EasyStorer.put("game_name", gameName)
            EasyStorer.put("package_id", packageId)
            // Saved under offlineOrTrackType; initData reads it and uses track behaviour when the
            // value is 2.
            EasyStorer.put("offlineOrTrackType", cpType)
            val intent = Intent(activity, OfflineCompetitionActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
