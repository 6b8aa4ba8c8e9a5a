/*
 * Hosts the five bottom-bar tab fragments and switches between them by showing and hiding them
 * inside one container. initFragment either builds and adds all five or finds them again by tag
 * after a restore, and selectTab then keeps the selected flags on the tab icons, the fragments'
 * lifecycle caps and the active field in step. Once the profile hint banner is shown, its top
 * padding follows the active tab through padProfileHint. EventBus subscriptions cover share data,
 * notice jumps, the social tab's red dot count and logout. initData starts loading the profile,
 * stores the user id and token, and re-uploads run data whenever the network becomes available.
 */
package cn.ixvoro.ixvaren.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.brimetec.chat.kit.viewmodel.CheckUserDetailViewModel
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMainTabBinding
import cn.ixvoro.ixvaren.db.bean.MatchNoticeItemEntity
import cn.ixvoro.ixvaren.event.HomeTabDotRefreshEvent
import cn.ixvoro.ixvaren.event.LogOutEvent
import cn.ixvoro.ixvaren.ui.main.home.HomeRunFragment
import cn.ixvoro.ixvaren.ui.main.home.HomeRunViewModel
import cn.ixvoro.ixvaren.ui.main.home.HomeRunViewModelFactory
import cn.ixvoro.ixvaren.ui.main.match.MatchV2Fragment
import cn.ixvoro.ixvaren.ui.main.run.RunFragment
import cn.ixvoro.ixvaren.ui.main.social.SocialIntercourseFragment
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataHttpVMFactory
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.RunDataUploadVM
import cn.ixvoro.ixvaren.ui.profile.NewMyFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ShareZhanNeiViewModel
import cn.ixvoro.ixvaren.utils.ActivityUtil
import cn.ixvoro.ixvaren.utils.NoticeJumpToClass
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import cn.ixvoro.ixvaren.widget.profile.SetProfileHintView
import com.blankj.utilcode.util.GsonUtils
import com.bravedex.ixvaren.wxapi.util.WxMessageHandle
import com.demo.jiguang.event.JumpToClassEvent
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.eventbus.ShareEvent
import com.dortaza.net.receiver.NetworkReceiverVM
import com.drarivio.core.DaemonCore
import com.gyf.immersionbar.ImmersionBar
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import priv.songxusheng.easystorer.EasyStorer

/**
 * 主页面: five tabs in the bottom bar (match, social, match run, direct run, mine). All five
 * fragments are added once into navHostFragment and then only shown or hidden, so each keeps its
 * state while switching. The match run tab is shown first.
 */
@Suppress("DEPRECATION")
class MainTabActivity : MyActivity<ActivityMainTabBinding>() {

    /**
     * Each tab index points into TAGS, fragments and tabImages at the same position, so all three
     * lists must keep this order.
     */
    companion object {
        private const val TAB_MATCH = 0
        private const val TAB_CHAT = 1
        private const val TAB_MATCH_RUN = 2
        private const val TAB_DIRECT_RUN = 3
        private const val TAB_MINE = 4

        // Fragment tags, by tab index; saved state finds the fragments again by these.
        private val TAGS = listOf(
            "matchV2Fragment", "socialIntercourseFragment", "homeRunFragment", "runFragment", "newMyFragment"
        )

        /**
         * 打开主页面, 并关闭其他所有页面
         */
        @JvmStatic
        fun open() {
            // Any closing of other pages happens inside ActivityUtil; this method only forwards to
            // it.
            ActivityUtil.openMainActivity()
        }
    }

    val profileViewModel: ProfileViewModel by viewModels() // Activity范围内的ProfileViewModel, 与各tab共用
    val clockInViewModel: ClockInViewModel by viewModels() // 打卡ViewModel
    private val checkUserDetailViewModel: CheckUserDetailViewModel by viewModels() // 我的tab检查资料是否完善
    /**
     * Set in initView and not before, so reading it earlier throws.
     */
    lateinit var onlineRunDataUploadVM: RunDataUploadVM
    private lateinit var shareViewModel: ShareZhanNeiViewModel

    /**
     * 提示完善资料的View, a banner at the top of the page; ProfileHintListener removes it.
     */
    var setProfileHintView: SetProfileHintView? = null

    /**
     * Holds the fragment currently shown; onSaveInstanceState saves its tag and padProfileHint
     * compares against it by identity.
     */
    private var active: Fragment? = null

    private lateinit var matchV2Fragment: MatchV2Fragment
    private lateinit var socialIntercourseFragment: SocialIntercourseFragment
    private lateinit var homeRunFragment: HomeRunFragment
    private lateinit var runFragment: RunFragment
    private lateinit var newMyFragment: NewMyFragment

    private var userId: String? = null

    /**
     * Built anew on each read and valid only after initFragment has assigned all five lateinit
     * fields; reading it sooner throws UninitializedPropertyAccessException.
     */
    private val fragments: List<Fragment>
        get() = listOf(matchV2Fragment, socialIntercourseFragment, homeRunFragment, runFragment, newMyFragment)

    private val tabImages: List<ImageView>
        get() = listOf(binding.imgTabMatch, binding.imgTabChat, binding.imgTabMatchRun, binding.imgDirectRun, binding.imgTabMine)

    override fun initBind() {
        binding = ActivityMainTabBinding.inflate(inflater)
    }

    override fun onStart() {
        super.onStart()
        // Unregistering happens only in onDestroy, and EventBus throws on a second register.
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher MAIN intent landing on a task whose root is another activity would stack a
        // second main screen; this instance finishes instead.
        if (!isTaskRoot) {
            val intent = intent
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        initFragment(savedInstanceState)
    }

    override fun initView() {
        setOnClickListener(
            binding.linTabMatch, binding.linTabChat, binding.linTabMatchRun, binding.linDirectRun, binding.linTabMine
        )
        // The owner is the application instance, so this ViewModel lives in an app-wide store and
        // not in this activity's.
        onlineRunDataUploadVM = ViewModelProvider(
            CustomApp.sInstance, RunDataUploadVM.RunDataUploadVMFactory()
        )[RunDataUploadVM::class.java]
        // Made directly rather than through a ViewModelProvider, so each activity instance gets a
        // new one and it is not kept across recreation.
        shareViewModel = ShareZhanNeiViewModel(this)//用于解析 分享数据
        binding.tvChatMessageCount.visibility = View.GONE
    }

    override fun initData() {
        super.initData()

        profileViewModel.loadUserInfo()
        profileViewModel.imInfo(myContext)
        profileViewModel.userIdLiveData.observe(this) {
            // A null user id is skipped, so the stored id and the crash report user id keep their
            // previous values.
            it?.let {
                userId = it.toString()
                EasyStorer.put("userId", it)//使用easyStore存储userId
                CrashReport.setUserId(this, userId)//把用户的id设置给bugly
            }
        }
        profileViewModel.oldMobileLiveData.observe(this) {
            // A null value is recorded as the text "null", because toString is called on a
            // nullable value.
            CrashReport.putUserData(this, "手机号", it.toString())
        }
        profileViewModel.realNameLiveData.observe(this) {
            CrashReport.putUserData(this, "真实姓名", it.toString())
        }
        // 监听apiToken的变化,把它存储起来; a null token is stored as an empty string.
        profileViewModel.authTokenLiveData.observe(this) {
            EasyStorer.put("apiToken", it ?: "")
        }

        // 完善资料提示
        checkUserDetailViewModel.isShowSetProfileHint.observe(this) {
            if (it == true) showProfileHint()
        }

        //离线跑步数据
        val runDataHttpVM = RunDataHttpVMFactory.getInstance(this)
        // 网络可用时(包括开始监听时已可用)重传打卡和跑步数据
        NetworkReceiverVM.getInstance().isAvailableLD.observe(this) {
            if (it == true) {
                // Runs on every change to true, not only the first, so each reconnect triggers
                // another re-upload.
                reUploadRunData(this, runDataHttpVM)
            }
        }

        // 近期赛事: the match run tab loads its list once told to (value 1)
        ViewModelProvider(this, HomeRunViewModelFactory())[HomeRunViewModel::class.java].updateRefreshData(1)

        /*上传推送注册ID*/
        profileViewModel.updateRegistrationID()
        lifecycleScope.launch {
            GuideJumper.openNotificationService()
            WxMessageHandle.handle()
        }
    }

    private fun showProfileHint() {
        // Returns early once a banner exists, so repeated true values from isShowSetProfileHint
        // add it only once.
        if (setProfileHintView != null) return
        val hintView = SetProfileHintView(this)
        // The generated id gives the container a constraint target for the banner below.
        hintView.id = View.generateViewId()
        hintView.setListener(ProfileHintListener(this))
        binding.container.addView(
            hintView,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // The tab pages start below the banner while it shows; ProfileHintListener gives them the top again.
        binding.navHostFragment.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.UNSET
            topToBottom = hintView.id
        }
        setProfileHintView = hintView
        // Pads the banner for the tab active at the time it appears; selectTab pads it again on
        // every switch.
        padProfileHint()
    }

    /**
     * Only 首页 fits the system windows (ImmersionBar pads the whole content below the status bar);
     * the other tabs draw under the status bar, so there the banner is padded by its height.
     */
    private fun padProfileHint() {
        // Example: with the direct run tab active, the banner gets a top padding equal to the
        // status bar height; on the match run tab it gets 0.
        setProfileHintView?.updatePadding(top = if (active === homeRunFragment) 0 else ImmersionBar.getStatusBarHeight(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getShrea(meg: ShareEvent) {//接收参数
        // Runs on the main thread, as the Subscribe mode requires, and hands the payload and its
        // type to shareViewModel.getData.
        shareViewModel.getData(meg.data, meg.enum)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getJumpToClassEvent(msg: JumpToClassEvent) {
        // Gson gives null for null or empty data, and in that case nothing happens.
        val obj = GsonUtils.fromJson(msg.data, MatchNoticeItemEntity::class.java)
        if (obj != null) NoticeJumpToClass().jumpToClass(this, obj)
    }

    /**
     * 社交tab的红点数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getHomeTabDotRefreshEvent(event: HomeTabDotRefreshEvent) {
        // A count of zero or below hides the badge instead of showing "0".
        if (event.dotNum > 0) {
            binding.tvChatMessageCount.text = event.dotNum.toString()
            binding.tvChatMessageCount.visibility = View.VISIBLE
        } else {
            binding.tvChatMessageCount.visibility = View.GONE
        }
    }

    /**
     * 退出登录: exit runs one second after the event, then the profile logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLogOutEvent(outEvent: LogOutEvent) {
        // The coroutine is tied to this activity's lifecycle, so destroying the activity cancels a
        // logout that is still pending.
        lifecycleScope.launch {
            logoutAfterDelay(this@MainTabActivity)
        }
    }

    /**
     * 保存Activity销毁前fragment界面位置
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when no fragment is active; on restore that value finds no index in TAGS and
        // falls back to the match run tab.
        outState.putString("lastVisibleFragment", active?.tag)
    }

    /**
     * 初始化fragment
     */
    private fun initFragment(savedInstanceState: Bundle?) {
        val fm = supportFragmentManager
        if (savedInstanceState != null) {//Activity已经创建过，必须把fragment从FragmentManager中取出来
            // The fragment manager has already re-created the fragments, so new instances here
            // would sit on top of the restored ones.
            matchV2Fragment = fm.findFragmentByTag(TAGS[TAB_MATCH]) as MatchV2Fragment
            socialIntercourseFragment = fm.findFragmentByTag(TAGS[TAB_CHAT]) as SocialIntercourseFragment
            homeRunFragment = fm.findFragmentByTag(TAGS[TAB_MATCH_RUN]) as HomeRunFragment
            runFragment = fm.findFragmentByTag(TAGS[TAB_DIRECT_RUN]) as RunFragment
            newMyFragment = fm.findFragmentByTag(TAGS[TAB_MINE]) as NewMyFragment
            // A missing or unknown tag shows the match run tab.
            val index = TAGS.indexOf(savedInstanceState.getString("lastVisibleFragment"))
            // Unlike the first-creation path, this goes through selectTab, which also sets active
            // and the lifecycle caps.
            selectTab(if (index >= 0) index else TAB_MATCH_RUN)
        } else {//走创建Fragment流程
            matchV2Fragment = MatchV2Fragment()
            socialIntercourseFragment = SocialIntercourseFragment()
            homeRunFragment = HomeRunFragment()
            runFragment = RunFragment()
            newMyFragment = NewMyFragment()
            // All five are added once, only the match run tab is shown.
            val transaction = fm.beginTransaction()
            fragments.forEachIndexed { index, fragment ->
                transaction.add(R.id.navHostFragment, fragment, TAGS[index])
                // The match run fragment is added but not hidden; setMaxLifecycle caps are applied
                // only from the first selectTab call on.
                if (index != TAB_MATCH_RUN) transaction.hide(fragment)
            }
            transaction.commit()
            active = homeRunFragment
            // The icon flags are set here directly because this path does not call selectTab.
            tabImages.forEachIndexed { index, view -> view.isSelected = index == TAB_MATCH_RUN }
        }
    }

    /**
     * Shows the tab's fragment and hides the others; hidden tabs are capped at STARTED so only the
     * shown one is RESUMED.
     */
    private fun selectTab(index: Int) {
        // Example: selectTab(4) shows newMyFragment, leaves only imgTabMine selected, and hides
        // the other four capped at STARTED.
        val target = fragments[index]
        tabImages.forEachIndexed { i, view -> view.isSelected = i == index }
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach {
            // Compared by identity, so only the exact target instance is left visible.
            if (it !== target) transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED)
        }
        transaction.show(target).setMaxLifecycle(target, Lifecycle.State.RESUMED)
        transaction.commit()
        active = target
        // Runs after active changes, so the banner padding matches the tab now shown.
        padProfileHint()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.linTabMatch -> {
                selectTab(TAB_MATCH)
                // The report is launched after the switch, so the tab change does not wait on it.
                lifecycleScope.launch { reportMatchTabClick() }
            }

            R.id.linTabChat -> selectTab(TAB_CHAT)

            R.id.linTabMatchRun -> selectTab(TAB_MATCH_RUN)

            R.id.linDirectRun -> {
                selectTab(TAB_DIRECT_RUN)
                // The report runs in lifecycleScope after the tab switch, as on the match tab.
                lifecycleScope.launch { reportRunTabClick() }
            }

            R.id.linTabMine -> {
                selectTab(TAB_MINE)
                // The report runs in lifecycleScope after the tab switch, as on the match tab.
                lifecycleScope.launch { reportMineTabClick() }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart, which is guarded because it runs on every start
        // while this unregisters only once.
        EventBus.getDefault().unregister(this)
    }

    /**********************************************进程管理****************************************************************************** */
    @Deprecated("Deprecated in Java from Android 13")
    override fun onBackPressed() {
        // The default back handling runs first; the coroutine then closes the daemon sub-process
        // and calls finish.
        super.onBackPressed()
        lifecycleScope.launch {
            // Runs inside lifecycleScope, so it executes only while the activity's lifecycle has
            // not ended.
            DaemonCore.closeSubProcess()
            finish()
        }
    }

    override fun getColorTitleBarBg(): Int {
        // Makes the title bar background transparent for the base activity's status bar handling.
        return R.color.picture_color_transparent
    }

    override fun isStatusBarEnabled(): Boolean {
        // Turns on the base activity's status bar handling for this screen.
        return true
    }
}
