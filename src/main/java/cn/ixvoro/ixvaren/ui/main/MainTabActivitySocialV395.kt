/*
 * Hosts the main tabbed screen: three fragments (match tab, run, profile) share one container and
 * are switched by show/hide, so each keeps its state, and `active` tracks the one on screen. On
 * first creation all three are added with fixed tags. After recreation they are looked up by those
 * tags, and the tab saved in onSaveInstanceState is shown again. The screen also copies profile
 * data into local storage and crash-report fields, calls the upload methods whenever the network
 * becomes available, and handles EventBus share, notice-jump and logout events between onStart and
 * onDestroy.
 */
package cn.ixvoro.ixvaren.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMainTabSocialV395Binding
import cn.ixvoro.ixvaren.db.bean.MatchNoticeItemEntity
import cn.ixvoro.ixvaren.event.LogOutEvent
import cn.ixvoro.ixvaren.ui.main.home.TabSaiShiFragment
import cn.ixvoro.ixvaren.ui.main.run.RunFragment
import cn.ixvoro.ixvaren.ui.main.viewModel.RunDataUploadViewModel
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataHttpVMFactory
import cn.ixvoro.ixvaren.ui.profile.NewMyFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ShareZhanNeiViewModel
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.NoticeJumpToClass
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import cn.brimetec.chat.app.login.LoginUtil
import com.blankj.utilcode.util.GsonUtils
import com.drarivio.core.DaemonCore
import com.demo.jiguang.event.JumpToClassEvent
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.eventbus.ShareEvent
import com.dortaza.net.receiver.NetworkReceiverVM
import com.bravedex.ixvaren.wxapi.util.WxMessageHandle
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import priv.songxusheng.easystorer.EasyStorer

/**
 * The DEPRECATION suppression covers the onBackPressed override below.
 */
@Suppress("UNREACHABLE_CODE", "DEPRECATION")
class MainTabActivitySocialV395 : MyActivity<ActivityMainTabSocialV395Binding>() {
    /**
     * viewModels() resolves through getViewModelStore, which is overridden below, so this and
     * clockInViewModel live in activityViewModelStore.
     */
    private val profileViewModel: ProfileViewModel by viewModels() // 获取Activity范围内的ProfileViewModel实例

    private val clockInViewModel: ClockInViewModel by viewModels() // 打卡ViewModel
    private lateinit var onlineRunDataUploadVM: RunDataUploadViewModel
    private lateinit var shareViewModel: ShareZhanNeiViewModel

    /**
     * The fragment currently shown; onClick hides it before showing the chosen tab. It stays null
     * after a restore whose saved tag matches none of the three.
     */
    private var active: Fragment? = null

    private lateinit var tabSaiShiFragment: TabSaiShiFragment
    private lateinit var newMyFragment: NewMyFragment
    private lateinit var runFragment: RunFragment

    private var userId: String? = null
    /**
     * Created once per activity instance and cleared in onDestroy on every destroy, including
     * configuration changes, so ViewModels held here are rebuilt with each new instance.
     */
    private val activityViewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    override fun initBind() {
       binding= ActivityMainTabSocialV395Binding.inflate(inflater)
    }




    override fun onStart() {
        super.onStart()
        val eventBus = EventBus.getDefault()
        // onStart runs each time the screen becomes visible and EventBus throws if an object
        // registers twice, hence the check; unregistering happens only in onDestroy, so events are
        // also received while stopped.
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 预先触发String的类加载器
        String::class.java.classLoader
        // A launcher MAIN intent landing on an instance that is not the task root means the app is
        // already running underneath; finishing returns the user to that existing stack and skips
        // fragment setup.
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        // Runs after super.onCreate, which restores the saved fragments, so the tag lookups in
        // initFragmen can find them.
        initFragmen(savedInstanceState)
    }

    override fun initView() {
        // Clicks on the three tab images are routed to onClick.
        setOnClickListener(binding.imgDirectRun, binding.imgTabMatchRun, binding.imgTabMine)
        onlineRunDataUploadVM = ViewModelProvider(
            activity, RunDataUploadViewModel.RunDataUploadFactory()
        )[RunDataUploadViewModel::class.java]

        // Matches the default tab that initFragmen shows on first creation.
        binding.imgTabMatchRun.isSelected = true
        // Built directly rather than through a ViewModelProvider, so it is not held in the view
        // model store. Share events need it set before they arrive.
        shareViewModel = ShareZhanNeiViewModel(act = this)//用于解析 分享数据

    }


    override fun initData() {
        super.initData()

        profileViewModel.loadUserInfo()
        profileViewModel.imInfo(myContext)
        profileViewModel.userIdLiveData.observe(activity) {
            // Null ids are skipped. Otherwise the id is stored under "userId" and attached to
            // crash reports.
            it?.let {
                userId = it.toString()
                EasyStorer.put("userId", it)//使用easyStore存储userId
                CrashReport.setUserId(activity, userId)//把用户的id设置给bugly
            }
        }

        profileViewModel.oldMobileLiveData.observe(activity) {
            CrashReport.putUserData(activity, "手机号", it.toString())
        }

        profileViewModel.realNameLiveData.observe(activity) {
            CrashReport.putUserData(activity, "真实姓名", it.toString())
        }

        /**
         * 监听apiToken的变化,把它存储起来
         */
        profileViewModel.authTokenLiveData.observe(this) {

            // A null token is stored as an empty string, so readers of "apiToken" never get null
            // from here.
            EasyStorer.put("apiToken", it ?: "")
        }

        //离线跑步数据
        val runDataHttpVM = RunDataHttpVMFactory.getInstance(this)

        /**
         *
         * 监听网络变化
         */
        val networkState = NetworkReceiverVM.getInstance().isAvailableLD
        // LiveData also delivers the current value on observe, so a network that is already
        // available triggers the uploads at once, and again on each later change to true. Three
        // separate uploads run: punch-out retry, online run data and offline run data.
        networkState.observe(this) {
            if (it == true) {
                clockInViewModel.reUploadPunchOut(0)
                onlineRunDataUploadVM.uploadRunData(this)
                runDataHttpVM.uploadRunData()
                LogUtils.i("RunDataUploadViewModel请求数据")
            }
        }


        /*上传推送注册ID*/
        profileViewModel.updateRegistrationID()
        // Tied to lifecycleScope, so the work is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            GuideJumper.openNotificationService()
            WxMessageHandle.handle()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getShrea(meg: ShareEvent) {//接收参数
        // Forwards the event's data and enum to shareViewModel, which parses them.
        shareViewModel.getData(meg.data, meg.enum)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getJumpToClassEvent(msg: JumpToClassEvent) {
        // The payload is parsed as a match notice; a null result means no navigation happens.
        val obj = GsonUtils.fromJson(msg.data, MatchNoticeItemEntity::class.java)
        if (obj != null) NoticeJumpToClass().jumpToClass(activity, obj)
    }

    /**
     * 保存Activity销毁前fragment界面位置一下全局变量
     *
     * @param outState
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the visible fragment's tag, which is one of the three tags set in initFragmen, so
        // the restore branch can match it.
        active = this.visibleFragment
        outState.putString("lastVisibleFragment", active?.tag)
    }

    /**
     * 获取当前可见的Fragment
     *
     * @return 可见的Fragment
     */
    private val visibleFragment: Fragment?
        get() {
            // Returns the first visible fragment in FragmentManager order, or null when none is
            // visible.
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment.isVisible) return fragment

            }
            return null
        }

    /**
     * 初始化fragmen
     *
     * @param savedInstanceState
     */
    private fun initFragmen(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {//不为空，Activity已经创建过，必须把fragment从FragmentManager中取出来
            // The non-null casts throw if a tag is not found, so these tags must stay identical to
            // the ones used when adding.
            tabSaiShiFragment = supportFragmentManager.findFragmentByTag("tabSaiShiFragment") as TabSaiShiFragment
            newMyFragment = supportFragmentManager.findFragmentByTag("newMyFragment") as NewMyFragment
            runFragment = supportFragmentManager.findFragmentByTag("runFragment") as RunFragment

            val lastVisibleFragment = savedInstanceState.getString("lastVisibleFragment")
            // There is no else branch. A null or unknown tag leaves `active` null and the tab
            // images unchanged.
            when (lastVisibleFragment) {
                "tabSaiShiFragment" -> {
                    active = tabSaiShiFragment
                    supportFragmentManager.beginTransaction().show(tabSaiShiFragment).hide(newMyFragment).hide(runFragment).commit()

                    binding.imgTabMatchRun.isSelected = true
                    binding.imgTabMine.isSelected = false
                    binding.imgDirectRun.isSelected = false

                }

                "newMyFragment" -> {
                    active = newMyFragment
                    supportFragmentManager.beginTransaction().show(newMyFragment).hide(tabSaiShiFragment).hide(runFragment).commit()

                    binding.imgTabMine.isSelected = true
                    binding.imgTabMatchRun.isSelected = false
                    binding.imgDirectRun.isSelected = false

                }

                "runFragment" -> {
                    active = runFragment
                    supportFragmentManager.beginTransaction().show(runFragment).hide(tabSaiShiFragment).hide(newMyFragment).commit()
                    binding.imgDirectRun.isSelected = true
                    binding.imgTabMatchRun.isSelected = false
                    binding.imgTabMine.isSelected = false
                }

            }

        } else {//走创建Fragment流程
            tabSaiShiFragment = TabSaiShiFragment()
            newMyFragment = NewMyFragment()
            runFragment = RunFragment()
            //添加三个fragment，只显示tabSaiShiFragment
            active = tabSaiShiFragment

            // All three fragments are added once and never removed. Only the tabSaiShiFragment
            // starts visible, and tab switches later only toggle visibility. commit() is
            // asynchronous, so the fragments are not attached until the transaction executes.
            supportFragmentManager.beginTransaction().add(R.id.navHostFragment, newMyFragment, "newMyFragment").add(R.id.navHostFragment, tabSaiShiFragment, "tabSaiShiFragment").add(R.id.navHostFragment, runFragment, "runFragment").show(tabSaiShiFragment).hide(newMyFragment).hide(runFragment).commit()//这里使用commit

        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.imgDirectRun -> {
                resetSelection()  // 重置按钮状态
                binding.imgDirectRun.isSelected = true  // 设置当前按钮为选中状态
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // Capping the hidden fragment at STARTED pauses it while keeping its views. The
                // shown one is allowed RESUMED. If the tapped tab is already active, the later
                // show and RESUMED calls win, so it stays visible and resumed.
                active?.let { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }  // 隐藏当前fragment
                transaction.show(runFragment).setMaxLifecycle(runFragment, Lifecycle.State.RESUMED)  // 显示目标fragment
                transaction.commit()
                active = runFragment
            }

            // Same hide/show sequence as the run tab, targeting the match fragment.
            R.id.imgTabMatchRun -> {
                resetSelection()
                binding.imgTabMatchRun.isSelected = true

                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                active?.let { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
                transaction.show(tabSaiShiFragment).setMaxLifecycle(tabSaiShiFragment, Lifecycle.State.RESUMED)
                transaction.commit()
                active = tabSaiShiFragment
            }

            // Same hide/show sequence, targeting the profile fragment.
            R.id.imgTabMine -> {
                resetSelection()
                binding.imgTabMine.isSelected = true
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                active?.let { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }  // 隐藏当前fragment

                transaction.show(newMyFragment).setMaxLifecycle(newMyFragment, Lifecycle.State.RESUMED)  // 显示目标fragment
                transaction.commit()
                active = newMyFragment
            }
            else -> {}
        }
    }

    // 重置按钮状态的方法
    private fun resetSelection() {
        // Clears selection on every direct child of navView before the caller marks the chosen
        // tab.
        for (i in 0 until binding.navView.childCount) {
            binding.navView.getChildAt(i).isSelected = false
        }
    }


    /**
     * 退出登录
     *
     * @param outEvent 接收退出登录的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLogOutEvent(outEvent: LogOutEvent) {
        // Waits 1000 ms before exiting login and clearing profile state. If the activity is
        // destroyed within that second, the coroutine is cancelled and neither call runs.
        lifecycleScope.launch {
            delay(1000)
            LoginUtil().exit(myContext)
            profileViewModel.logout()
        }
    }

    /**
     * Makes viewModels() and the view model machinery use activityViewModelStore instead of the
     * default store.
     */
    override fun getViewModelStore(): ViewModelStore {
        return activityViewModelStore

    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls onCleared on every ViewModel in the store each time this instance is destroyed.
        viewModelStore.clear()
        EventBus.getDefault().unregister(this)
    }

    /**********************************************进程管理****************************************************************************** */
    @Deprecated("Deprecated in Java from Android 13")
    override fun onBackPressed() {
        // The default back handling runs first. The coroutine then closes the daemon subprocess
        // before finishing and requesting garbage collection.
        super.onBackPressed()
        lifecycleScope.launch {
            DaemonCore.closeSubProcess()
            finish()
            System.gc()
        }
    }

    override fun getColorTitleBarBg(): Int {
        // Supplies a transparent colour for the base class title bar background.
        return R.color.picture_color_transparent
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

}
