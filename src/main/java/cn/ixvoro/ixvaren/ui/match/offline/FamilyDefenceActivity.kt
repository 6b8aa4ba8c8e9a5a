/*
 * Shows a live follow-along screen for one signed-up runner: the runner's track, a ranking web
 * page and run data in a bottom sheet, refreshed while the match is running. The IDs from the
 * launching intent are copied into MMKV and EasyStorer so other components can read them. A Timer
 * polls ClockInViewModel and MatchStatusModel every two minutes, and onStart, network recovery and
 * a ClockUpdateListEvent also trigger reloads. Their LiveData observers then push run status and
 * gun time into a RunDataUIViewModel kept in the application's ViewModelStore. The EasyStorer flag
 * "isShowGameOver" makes each finish path call showGameOver only when the flag is not already set.
 * The forever-observers and the timer are released in onDestroy.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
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
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.databinding.ActivityOfflineCompetitionFamilyBinding
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import cn.ixvoro.ixvaren.db.bean.OfflineRunRecordEntity
import cn.ixvoro.ixvaren.db.bean.PcClockEntity
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.event.ClockUpdateListEvent
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInViewModel
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateFamilyFragment
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateViewModel
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateViewModelFactory
import cn.ixvoro.ixvaren.ui.match.toolfragment.RunDataFamilyFragment
import cn.ixvoro.ixvaren.ui.match.viewmodel.MatchStatusModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModelFactory
import cn.ixvoro.ixvaren.utils.ActivityUtil
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LogUtils
import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.SizeUtils
import com.drarivio.util.SharePreferenceUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.net.receiver.NetworkReceiverVM
import com.example.playlive.dialog.MenuDialogs
import com.example.playlive.dialog.TipsDialog
import com.example.playlive.ui.ChengJiBangFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.hjq.xtoast.XToast
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import priv.songxusheng.easystorer.EasyStorer

class FamilyDefenceActivity : MyActivity<ActivityOfflineCompetitionFamilyBinding>() {
    companion object {
        /**
         * Puts the arguments into an intent under the same keys initView reads back ("game_name"
         * and "package_id" use those spellings), so the keys must stay in step. A null activity
         * starts nothing. When called from a FamilyDefenceActivity, that instance is finished
         * after the new one starts, so reopening replaces the screen instead of stacking a second
         * copy.
         */
        fun forward(
            activity: Activity?,
            userId: String?,
            signupId: Int,
            gameId: Int,
            playerId: Int,
            packageId: Int,
            gameName: String?,
            name: String?,
        ) {
            if (activity != null) {
                val intent = Intent(activity, FamilyDefenceActivity::class.java)
                intent.putExtra("userId", userId)
                intent.putExtra("signupId", signupId)
                intent.putExtra("gameId", gameId)
                intent.putExtra("game_name", gameName)
                intent.putExtra("name", name)
                intent.putExtra("playerId", playerId)
                intent.putExtra("package_id", packageId)
                activity.startActivity(intent)

                if (activity is FamilyDefenceActivity) {
                    activity.finish()
                }

            }
        }
    }

    /**
     * Page and tab indices: traceNavigate and ranking are the TabLayout positions handled in
     * onTabSelected, and all five are ViewPager2 targets used by setClick.
     */
    private val traceNavigate = 0
    private val ranking = 1
    private val friendDefense = 2
    private val contributionList = 3
    private val chat = 4
    /**
     * Match type from the offline entity: 3 makes cpDataObserver ignore clock data, and 2 keeps
     * the finish branch from ending the run; other values take the normal path.
     */
    private var cpType = 0
    /**
     * Taken from the application's ViewModelStore in initData rather than from this activity, so
     * it is shared beyond this screen until onDestroy clears that store; lateinit, so observers
     * that call it depend on initData having assigned it before they fire.
     */
    private lateinit var viewModel: RunDataUIViewModel
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel
    private var trackCompareResultObserver: Observer<Boolean>? = null
    /**
     * Activity-scoped view models, created lazily on first access and tied to this activity's
     * lifecycle, unlike viewModel and traceNavigateViewModel.
     */
    private val clockInViewModel: ClockInViewModel by viewModels()
    private val matchStatusModel: MatchStatusModel by viewModels()
    private val offlineCompetitionVM by viewModels<OfflineCompetitionVM>()
    private var shareData: ShareDataEntity? = null


    private var userId: String? = null
    private var gameId: Int = 0
    private var signupId: Int = 0
    private var playerId: Int = 0
    private var packageId = 0
    /**
     * receiverId, packId and packType are filled in initData and only read when the share dialog
     * is built; each stays 0 until its source arrives.
     */
    private var receiverId: Int = 0
    private var packId: Int = 0
    private var packType: Int = 0
    private var userName: String? = null
    private var gameName: String? = null
    /**
     * Rebuilt on every checkpoint update; index 0 is read as the start record and the last index
     * as the finish record.
     */
    private val resultList: MutableList<CpResultFinal> = mutableListOf()
    /**
     * Only the values 1 (started) and 2 (finished) take a branch in the matchStatus observer; any
     * other value leaves that update without effect.
     */
    private var matchType: Int? = 0
    /**
     * Both observers are attached with observeForever, so these references are kept to remove them
     * in onDestroy.
     */
    private var cpDataObserver: Observer<PcClockEntity>? = null
    private var gunTimeObserver: Observer<Long>? = null


    /**
     * Assigned in initData and passed to every getCPClocks and getGameStatus call; it is null
     * before initData runs.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private val umPageName = "UM_RacePreparePage"

    private var rankingWebViewFragment: ChengJiBangFragment? = null
    private var traceNavigateFragment: Fragment? = null
    private var runDataFragment: RunDataFamilyFragment? = null

    /**
     * The fragment currently shown in R.id.frameLayout; the tab listener hides it before showing
     * the next one.
     */
    private var activeFragment: Fragment? = null
    /**
     * Set once a completed payment has been reported in onResume.
     */
    private var mFlush = false

    override fun initBind() {
        binding = ActivityOfflineCompetitionFamilyBinding.inflate(inflater)
    }


    /**
     * Reloads checkpoint clocks each time the screen becomes visible again, off the main thread on
     * the IO dispatcher.
     */
    override fun onStart() {
        super.onStart()
        lifecycleScope.launch(Dispatchers.IO) {
            clockInViewModel.getCPClocks(lifecycleOwner, signupId)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The map SDK's privacy flags are set before the navigation fragment can create a map.
        privacyCompliance()
        // Clears start-point, distance and game-time keys left by an earlier session; refreshList
        // reads "gameEndTime", and while it is empty the top bar stays hidden.
        EasyStorer.remove("goToStartPointLat")
        EasyStorer.remove("goToStartPointLon")
        EasyStorer.remove("goToStartPointCurrentLat")
        EasyStorer.remove("goToStartPointCurrentLon")
        EasyStorer.remove("goToEndCompleteDistance")
        EasyStorer.remove("goToEndTotalDistance")
        EasyStorer.remove("gameStartTime")
        EasyStorer.remove("gameEndTime")
        val intent = intent
        if (intent != null) {
            gameId = intent.getIntExtra("gameId", 0)
            userId = intent.getStringExtra("userId")
            signupId = intent.getIntExtra("signupId", 0)
            playerId = intent.getIntExtra("playerId", 0)
            packageId = intent.getIntExtra("package_id", 0)
            userName = intent.getStringExtra("name")
            gameName = intent.getStringExtra("game_name")
            // Persists the current user, game and signup IDs for code outside this activity.
            val mmkV = MMKV.defaultMMKV()
            mmkV.encode("userId", userId)
            mmkV.encode("gameId", gameId)
            mmkV.encode("signupId", signupId)
            // Marks this signup as in progress, keyed by its ID as a string; the matchStatus
            // observer overwrites the same key on finish.
            EasyStorer.put(signupId.toString(), "比赛中")
            EasyStorer.put("gameId", gameId)
            EasyStorer.put("game_name", gameName)
            EasyStorer.put("package_id", packageId)
            // At this point cpType still holds its initial value, because the offline entity that
            // updates it is only observed from initData.
            EasyStorer.put("offlineOrTrackType", cpType)
        }

        binding.viewpageContent.setOffscreenPageLimit(1) // 本项就可以指定缓存
        binding.viewpageContent.setAdapter(ToolPagerAdapter(this))


        // Only the fully expanded and collapsed states are forwarded to runDataFragment; dragging
        // and settling states are ignored. The sheet starts expanded.
        val behavior = BottomSheetBehavior.from(binding.drawerBody)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        runDataFragment?.changeExpanded(true)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> { // 折叠
                        runDataFragment?.changeExpanded(false)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Keeps the bottom icons in step with the pager: all are cleared, then the child at the
        // new position is marked, which expects navView to have one child per page index.
        binding.viewpageContent.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { // 选中/切换事件
                super.onPageSelected(position)
                resetSelection()
                binding.navView.getChildAt(position).isSelected = true
            }
        })

        //游戏状态
        matchStatusModel.gameStatus.observe(this) {
            // Parses game_end to epoch milliseconds and compares it with now. For example, an end
            // time one minute in the past gives a smaller stamp, so the run is set to End and the
            // game-over handler runs, at most once while the flag stays true.
            it.apply {
                val getEndTime = DateUtils.str2stamp(game_end)
                if (getEndTime < System.currentTimeMillis()) {
                    viewModel.updateRunStatus(RunStatus.End)
                    if (!EasyStorer.get("isShowGameOver", false)) {
                        EasyStorer.put("isShowGameOver", true)
                        showGameOver()
                    }
                }

            }
        }


        //离线赛事状态
        matchStatusModel.matchStatus.observe(this) {
            when (matchType) {
                //结束
                2 -> {

                    viewModel.updateRunStatus(RunStatus.End)
                    EasyStorer.put("$signupId", "已完赛")
                    matchStatus(1)
                    EasyStorer.put("isShowGameOver", true)
                    showGameOver()

                }
                //开始
                1 -> {
                    EasyStorer.put(
                        "isShowGameOver",
                        false
                    )
                    EasyStorer.put("$signupId", "比赛中")

                    setTabStatus(true)
                    viewModel.updateRunStatus(RunStatus.Started)
                    //设置起跑信息
                    clockInViewModel.setGunTime(System.currentTimeMillis())
                    matchStatus(2)
                }
            }

        }

        // Order matters here. Type 3 returns first, and a negative entity status ends the run
        // before the list is read. Otherwise the list is rebuilt without nulls. For example,
        // statuses [1,0,0] mean in progress, [1,1,1] mean finished, and a first status of 0 with a
        // last of 0 changes nothing.
        cpDataObserver = Observer<PcClockEntity> {
            if (cpType == 3) { // 打卡比赛单独逻辑
                return@Observer
            }
            if (it.status < 0) { // 离线赛结束
                viewModel.updateRunStatus(RunStatus.End)
                if (!EasyStorer.get("isShowGameOver", false)) {
                    EasyStorer.put("isShowGameOver", true)
                    showGameOver()
                }
                return@Observer
            }

            resultList.clear()
            it.cp_result_final?.let { list ->
                resultList.addAll(list.filterNotNull())
            }

            if (resultList.isNotEmpty()) {
                // `when` is in seconds and the gun time in milliseconds, so 120 becomes 120000; a
                // value of 0 or less leaves the gun time unchanged.
                if (resultList[0].`when` > 0) {
                    clockInViewModel.setGunTime(resultList[0].`when` * 1000)
                }
                // While the ranking page is current, the first nav icon is marked selected.
                if (binding.viewpageContent.currentItem == ranking) {
                    binding.ivFirst.isSelected = true
                }
                //进行中
                if (resultList[0].status == 1 && resultList[resultList.size - 1].status == 0) {

                    EasyStorer.put(
                        "isShowGameOver",
                        false
                    )

                    viewModel.updateRunStatus(RunStatus.Started)
                    binding.ivStart.visibility = View.GONE
                    binding.over2.visibility = View.GONE

                } else if (resultList[resultList.size - 1].status == 1) { //完赛
                    // For type 2 the last checkpoint being clocked does not end the run; the start
                    // and over markers are hidden either way.
                    if (cpType != 2) {

                        if (!EasyStorer.get("isShowGameOver", false)) {
                            EasyStorer.put(
                                "isShowGameOver",
                                true
                            )
                            viewModel.updateRunStatus(RunStatus.End)
                            showGameOver()
                        }

                    }
                    binding.ivStart.visibility = View.GONE
                    binding.over2.visibility = View.GONE
                }
            }
        }

        // observeForever delivers updates whatever the activity's state, which is why both
        // observers are removed by hand in onDestroy.
        clockInViewModel.cpDataLiveData.observeForever(cpDataObserver!!)
        // Both setGunTime calls in this file, from the started branch and from the first
        // checkpoint's time, reach viewModel through this observer.
        gunTimeObserver = Observer { gunTime -> // 更新起始时间
            viewModel.setStartTime(gunTime)
        }
        clockInViewModel.gunTime.observeForever(gunTimeObserver!!)

        binding.titleBarClockIn.rightView.visibility = View.GONE
        binding.rlTop.visibility = View.INVISIBLE

        // Each switch is one transaction. The outgoing fragment is hidden and capped at STARTED,
        // so it stops being resumed but keeps its state. The incoming fragment is added on first
        // use and raised to RESUMED. Tab positions other than the two handled only hide the
        // current fragment, and activeFragment is left pointing at it.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                UMengCollection.addEvent("Um_key_competition", tab.text)
                updateTabTextView(tab, true)
                val transaction = supportFragmentManager.beginTransaction()
                activeFragment?.let {
                    transaction
                        .setMaxLifecycle(it, Lifecycle.State.STARTED)
                        .hide(it)
                }
                when (tab.position) {
                    traceNavigate -> {
                        if (traceNavigateFragment == null) {
                            traceNavigateFragment =
                                TraceNavigateFamilyFragment.instance()
                            transaction.add(
                                R.id.frameLayout,
                                traceNavigateFragment!!
                            )
                        }
                        traceNavigateFragment?.let {
                            transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED).show(it)
                            activeFragment = it
                        }
                        binding.rlTop.visibility = View.INVISIBLE
                        binding.rlBottom.visibility = View.GONE
                        binding.drawer.visibility = View.VISIBLE
                    }
                    ranking -> {
                        if (rankingWebViewFragment == null) {
                            // This local userId is the Long stored in EasyStorer and shadows the
                            // String field read from the intent. Both it and the API token go into
                            // the ranking page's query string.
                            val userId =
                                EasyStorer.get("userId", 0L)
                            val token = EasyStorer.get("apiToken", "")
                            rankingWebViewFragment = ChengJiBangFragment.instance(
                                ApiClient.getURL() + "web/h5/app_new_gerenchengji.html?id=" + gameId + "&user_id="
                                        + userId + "&platform=app&token=" + token
                            )
                            transaction.add(R.id.frameLayout, rankingWebViewFragment!!)
                        }

                        rankingWebViewFragment?.let {
                            transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED).show(it)
                            activeFragment = it
                        }

                        binding.apply {
                            rlTop.visibility = View.INVISIBLE
                            rlBottom.visibility = View.GONE
                            drawer.visibility = View.GONE
                        }
                    }
                    else -> {

                    }

                }
                transaction.commit()


            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false)
            }

            // The first tab is already selected when this listener is attached, so selectTab(0)
            // below arrives here rather than in onTabSelected. While no fragment is active yet,
            // this branch shows the navigation fragment the same way onTabSelected would.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (activeFragment == null) {
                    updateTabTextView(tab, true)
                    val transaction = supportFragmentManager.beginTransaction()
                    if (traceNavigateFragment == null) {
                        traceNavigateFragment =
                            TraceNavigateFamilyFragment.instance()
                        transaction.add(
                            R.id.frameLayout,
                            traceNavigateFragment!!
                        )
                    }
                    traceNavigateFragment?.let {
                        transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                            .show(it)
                        activeFragment = it
                    }
                    transaction.commit()
                }
            }

        })
        binding.tabs.selectTab(binding.tabs.getTabAt(0))
        setClick(
            binding.ivFirst,
            binding.ivSecond,
            binding.ivThird,
            binding.ivFourth,
            binding.ivFifth
        )

        // Starts empty; showShareDialog fills it with the current IDs each time it opens.
        shareData = ShareDataEntity()


    }

    /**
     * Converts the IDs to strings at call time, so any ID whose LiveData has not arrived yet is
     * sent as "0".
     */
    private fun showShareDialog() {
        shareData?.dataNeiBuHuoQu = true
        shareData?.http_source_id = ""
        shareData?.http_scene_type = "10"
        shareData?.activity_id = gameId.toString()
        shareData?.package_id = packId.toString()
        shareData?.pak_type = packType.toString()
        shareData?.receiver_id = receiverId.toString()
        shareData?.gameId = gameId.toString()
        ShareDialog(
            this,
            shareData,
            mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)
        ).show()
    }

    @SuppressLint("ResourceAsColor")
    private fun updateTabTextView(
        tab: TabLayout.Tab,
        isSelect: Boolean
    ) {
        if (tab.text == null) return
        val title = tab.text.toString().trim()
        val spannableString = SpannableString(title)
        val styleSpan = if (isSelect) StyleSpan(Typeface.BOLD) else StyleSpan(
            Typeface.NORMAL
        )
        spannableString.setSpan(
            styleSpan,
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tab.text = spannableString
    }


    /**
     * Clears the selected state of every bottom icon so the caller can mark exactly one.
     */
    private fun resetSelection() {
        val childCount = binding.navView.childCount
        for (i in 0 until childCount) {
            binding.navView.getChildAt(i).isSelected = false
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }


    override fun initData() {
        super.initData()

        // lifecycleOwner is assigned first, so every reload started after this point passes a
        // non-null owner.
        val owner: LifecycleOwner = this
        lifecycleOwner = owner

        trackStartAndEnd()

        bottomDialog = MenuDialogs.Builder(myContext)

        // "live_id" is stored as a string and parsed here; toInt throws NumberFormatException if
        // the stored value is not an integer string.
        receiverId = EasyStorer.get("live_id", "0").toInt()
        binding.tvTitleMain.setText("${userName}实时轨迹")
        binding.tvTitleSub.setText("${gameName} · 亲友守护")

        val app: CustomApp = CustomApp.sInstance
        // Obtained through the application as ViewModelStoreOwner, so the same instance is
        // returned to any other screen that asks the application store for it.
        viewModel = ViewModelProvider(app, RunDataUIViewModelFactory())[RunDataUIViewModel::class.java]

        // Every offline entity update refreshes cpType, which controls how cpDataObserver treats
        // later clock data.
        clockInViewModel.offlineEntityLiveData.observe(owner) {
            LogUtils.i("nijiess", "赛事类型===》" + it.cp_type)
            cpType = it.cp_type
            if (cpType != 3) {
                changeStatus()
            }
        }


        //获取到packageId
        clockInViewModel.signPackageLiveData.observe(owner) {
            this.packType = it.is_team_btn()
            this.packId = it.package_id
        }
        // Must follow the observer above so the reply sets packType and packId for sharing.
        clockInViewModel.getSignPackageInfo(signupId)


        // navigate viewModel
        traceNavigateViewModel =
            ViewModelProvider(
                app,
                TraceNavigateViewModelFactory(owner)
            )[TraceNavigateViewModel::class.java]

        // Starts the two-minute polling timer; it runs until onDestroy cancels it.
        refreshList()
        // Each time connectivity becomes available, punch records for this signup are uploaded
        // again.
        NetworkReceiverVM.instance.isAvailableLD.observe(owner) { isAvailable: Boolean ->
            if (isAvailable) {
                clockInViewModel.reUploadPunchOut(signupId)
            }
        }
    }


    private fun privacyCompliance() {
        MapsInitializer.updatePrivacyShow(activity, true, true)
        MapsInitializer.updatePrivacyAgree(activity, true)
    }


    override fun onResume() {
        super.onResume()
        // A stored value of 200 shows the payment tip once and is then replaced with 1, so it does
        // not show again; with the key missing the default of 150 shows nothing.
        if (MMKV.defaultMMKV().decodeInt("is_pad_id", 150) == 200) {
            TipsDialog.Builder(this)
                .setIcon(TipsDialog.ICON_FINISH)
                .setMessage("付款完成")
                .show()
            mFlush = true
            MMKV.defaultMMKV().encode("is_pad_id", 1)
        }
    }

    private var xToast: XToast<*>? = null

    /**
     * The hint button works as a toggle: a click while the popup exists cancels it. Dismissal
     * clears xToast so the next click builds a new popup, anchored to the button and shifted 37dp
     * up.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v.id == R.id.btnAllowBgRunHint) {
            if (xToast != null) {
                xToast!!.cancel()
                xToast = null
            } else {
                xToast =
                    XToast<XToast<*>>(this).setContentView(R.layout.dialog_hint_allow_bg_run)
                        .setDuration(4000)
                        .setOnClickListener(R.id.txtHintAllowBgRun,
                            { toast: XToast<*>, view: View? -> toast.cancel() }
                        )
                        .setOnToastLifecycle(object :
                            XToast.OnLifecycle {
                            /**
                             * 当 Toast 视图销毁的时候回调
                             */
                            override fun onDismiss(toast: XToast<*>) {
                                super.onDismiss(toast)
                                xToast = null
                            }
                        })
                xToast!!.showAsDropDown(
                    v, Gravity.START or Gravity.TOP, 0, SizeUtils.dp2px(-37f)
                )
            }
        }
    }


    /**
     * Progress is uploaded before the activity finishes, and the main screen is launched if this
     * was the last activity.
     */
    override fun finish() {
        offlineCompetitionVM.uploadProcess(this)
        super.finish()
        ActivityUtil.launchMainIfNoActivity()
    }

    /**
     * The timer is cancelled first so no further polling runs during teardown. Clearing the
     * application ViewModelStore drops the shared view models for the next screen; the fields
     * still hold the instances, so the observers can be removed afterwards.
     */
    override fun onDestroy() {
        refreshListTask?.cancel()
        refreshListTask = null
        refreshListTimer?.cancel()
        refreshListTimer = null

        super.onDestroy()
        countDown?.cancel()

        //清空viewModel中保存内容，主要是一些liveData
        CustomApp.sInstance.viewModelStore.clear()
        clockInViewModel.cpDataLiveData.removeObserverNullable(cpDataObserver)
        cpDataObserver = null

        clockInViewModel.gunTime.removeObserverNullable(gunTimeObserver)
        gunTimeObserver = null

        traceNavigateViewModel.trackCompareResultLiveData.removeObserverNullable(
            trackCompareResultObserver
        )
        trackCompareResultObserver = null

        clockInViewModel.cpAfterLastClockedLiveData.removeObserverNullable(
            cpAfterClockedObserver
        )
        cpAfterClockedObserver = null
    }

    private var cpAfterClockedObserver: Observer<PcClockEntity>? = null

    override fun getUmPageName(): String {
        return umPageName
    }

    override fun isUseHighRefreshRate(): Boolean {
        return false
    }

    private var refreshListTimer: Timer? = null
    private var refreshListTask: TimerTask? = null
    /**
     * The task runs on the Timer's own thread, first after 100 ms and then every 120000 ms (2 × 60
     * × 1000), so only the view change is posted with runOnUiThread. The top bar is visible only
     * while "gameEndTime" minus the current time is positive, for example end 10:00:00 at
     * 09:58:00.
     */
    private fun refreshList() {
        refreshListTask = object : TimerTask() {
            override fun run() {
                clockInViewModel.getOfflineTesting(signupId)
                clockInViewModel.getCPClocks(lifecycleOwner, signupId)
                matchStatusModel.getGameStatus(lifecycleOwner, gameId)
                val endTime = EasyStorer.get("gameEndTime", "")
                // 视图只能在主线程修改
                runOnUiThread {
                    if (endTime.isNullOrEmpty()) {
                        binding.rlTop.visibility = View.INVISIBLE
                    } else {
                        //结束时间- 当前时间
                        val a = DateUtils.getStringDateHMS()
                        val bcNowTimeInt =
                            DateUtils.getTimeDifferenceLong(endTime, a)
                        if (bcNowTimeInt > 0) {
                            binding.rlTop.visibility = View.VISIBLE
                        } else {
                            binding.rlTop.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
        refreshListTimer = Timer()
        refreshListTimer?.schedule(refreshListTask!!, 100, 2 * 60 * 1000)
    }


    /**
     * Each icon click expands the bottom sheet, moves the pager to the matching index and marks
     * that icon. The page-change callback then applies the same selection.
     */
    private fun setClick(vararg views: View) {
        for (view in views) {
            view.setOnClickListener { view ->
                val behavior = BottomSheetBehavior.from(binding.drawerBody)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                when (view.id) {
                    R.id.iv_first -> {
                        binding.viewpageContent.currentItem = traceNavigate
                        resetSelection()
                        binding.ivFirst.isSelected = true
                    }
                    R.id.iv_second -> {
                        binding.viewpageContent.currentItem = ranking
                        resetSelection()
                        binding.ivSecond.isSelected = true
                    }
                    R.id.iv_third -> {
                        binding.viewpageContent.currentItem = friendDefense
                        resetSelection()
                        binding.ivThird.isSelected = true
                    }
                    R.id.iv_fourth -> {
                        binding.viewpageContent.currentItem = contributionList
                        resetSelection()
                        binding.ivFourth.isSelected = true
                    }
                    R.id.iv_fifth -> {
                        binding.viewpageContent.currentItem = chat
                        resetSelection()
                        binding.ivFifth.isSelected = true
                    }
                }
            }

        }
    }


    /**
     * @param status 1.已完赛；2.比赛中
     */
    private fun matchStatus(status: Int) {
        LogUtils.d("00000+status:$status")
    }


    /**
     * Enables or disables all five bottom icons together; the started branch enables them.
     */
    private fun setTabStatus(isClick: Boolean) {
        binding.ivFirst.isEnabled = isClick
        binding.ivSecond.isEnabled = isClick
        binding.ivThird.isEnabled = isClick
        binding.ivFourth.isEnabled = isClick
        binding.ivFifth.isEnabled = isClick
    }


    private var bottomDialog: MenuDialogs.Builder? = null

    @SuppressLint("SetTextI18n")
    private fun showGameOver(status: Int? = 0, recordLDValue: OfflineRunRecordEntity? = null) {
        SharePreferenceUtils.putBool(activity, "KeyIsEnableKeepAlive", false)

    }


    private var countDown: CountDownTimer? = null




    /**
     * Hides the start and finish markers; the checkpoint observer hides them again on each
     * in-progress or finished update.
     */
    private fun trackStartAndEnd() {
        binding.ivStart.visibility = View.GONE
        binding.over2.visibility = View.GONE
    }


    /**
     * Back is routed through the title bar's left button, so it behaves exactly like tapping that
     * button; other keys keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            binding.titleBarClockIn.leftView.performClick()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }


    /**
     * Holds a single page. Position 0 returns the cached runDataFragment, built once with playerId
     * and signupId so the bottom-sheet callback can reach it; any other position would get an
     * empty Fragment.
     */
    private inner class ToolPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                if (runDataFragment == null) {
                    runDataFragment = RunDataFamilyFragment(playerId, signupId)
                }
                runDataFragment!!
            } else {
                Fragment()
            }
        }

        override fun getItemCount(): Int {
            return 1
        }
    }

    /**
     * Delivered on the main thread; only events with update set trigger an immediate clock reload
     * outside the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdateList(event: ClockUpdateListEvent) {
        if (event.update) {
            clockInViewModel.getCPClocks(
                lifecycleOwner,
                signupId
            )
        }
    }

    private fun changeStatus() {}
}
