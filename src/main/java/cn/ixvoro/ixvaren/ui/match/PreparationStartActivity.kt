/*
 * Runs the screen a participant keeps open during an offline match. It reads the user, signup and
 * game ids that `launch` saved in MMKV and requests the offline entity for the signup. Only a
 * successful response with a positive id fills the header, builds the two-page pager and binds the
 * offline-match and WebSocket services. Location data from the offline view model updates the
 * coordinate, altitude and last-upload texts, and EventBus events rebuild the countdown page or
 * ask the WebSocket binder to refresh. Leaving through back or the title bar needs a confirm
 * dialog, and both that path and `onDestroy` run `stopServices`.
 */
package cn.ixvoro.ixvaren.ui.match

import com.dortaza.net.NetConstant

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2


import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.databinding.ActivityPreparationStartBinding
import cn.ixvoro.ixvaren.db.bean.getBeiSai
import cn.ixvoro.ixvaren.event.StartMapEvent
import cn.ixvoro.ixvaren.rpc.dto.Contact
import cn.ixvoro.ixvaren.rpc.dto.HelpPhoneEntity
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import cn.ixvoro.ixvaren.rpc.dto.QiangAtBean
import cn.ixvoro.ixvaren.rpc.request.SosApi
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.service.WebSocketService
import cn.ixvoro.ixvaren.service.offline.OfflineMatchService
import com.dortaza.androidbasic.dialog.MenuDialog.OnListener as ItemClickListener
import com.dortaza.androidbasic.dialog.MenuDialog.Builder as MenuDialogBuilder
import cn.ixvoro.ixvaren.ui.main.MainTabActivity
import cn.ixvoro.ixvaren.ui.punchout.PunchOutUploadViewModel
import cn.ixvoro.ixvaren.ui.settings.JurisdictionActivity
import cn.ixvoro.ixvaren.ui.sos.RescueReasonActivity
import cn.ixvoro.ixvaren.ui.sos.SosMapActivity
import cn.ixvoro.ixvaren.ui.sos.TelephoneActivity
import cn.ixvoro.ixvaren.utils.LogUtils

import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.dialog.MessageDialog.Builder as MessageDialogBuilder
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PhoneUtils
import com.dortaza.logger.Logger
import com.drarivio.util.SharePreferenceUtils
import com.example.myapplication.JurisdictionUtils
import com.lormetix.lutils.ktx.sql.putObject
import com.bravedex.ixvaren.R
import com.tencent.mmkv.MMKV







import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


import priv.songxusheng.easystorer.EasyStorer


import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class PreparationStartActivity : BaseLocationActivity<ActivityPreparationStartBinding>() {
    /**
     * Read back from MMKV in initData; `signupId` keys the upload, the offline entity request, the
     * help request and the QR and map screens.
     */
    private var userId: String? = ""
    private var signupId: Int = 0
    private var gameId: Int = 0


    /**
     * Set only between the service's connect and disconnect callbacks; every use goes through
     * `?.`, so calls are skipped while it is null.
     */
    private var webSocketBinder: WebSocketService.WebSocketServiceBinder? = null
    private val baseUrl =
        NetConstant.backend(if (BuildConfig.TEST_API) "http://position.example:8001/" else "http://position.example:9501/")


    /**
     * Assigned in initView with the pattern HH:mm:ss and read by the location observer for the
     * last-upload text.
     */
    private lateinit var dateFormat: SimpleDateFormat

    /**
     * Registered in initView; its result callback only refreshes the permission hint, whatever the
     * result code.
     */
    private lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * Both connections are kept so stopServices can unbind them; they are set back to null
     * afterwards so a second stopServices call skips the unbind.
     */
    private var webSocketConnection: ServiceConnection? = null
    private var offlineConnection: ServiceConnection? = null
    private var offlineMatchBinder: OfflineMatchService.OfflineMatchServiceBinder? = null
    /**
     * Set only from a successful offline response whose id is above zero; it is passed to the
     * offline service when it connects and feeds the header and fragments.
     */
    private var offlineEntity: OfflineEntity? = null
    /**
     * Taken from the entity's contact list; stays null until the entity loads, and then the
     * contact menu shows nothing and SOS screens receive null.
     */
    private var contacts: ArrayList<Contact>? = null
    /**
     * Seconds until qiang_at, e.g. qiang_at 5000 and now 4400 gives 600; it stays 0 when the
     * entity has no qiang_at.
     */
    private var countdownSeconds: Long = 0L
    private val viewModel: PunchOutUploadViewModel by viewModels()
    /**
     * Shared with the pager adapter: index 0 is the ContentFragment and index 1 the
     * PcClockFragment, and getShowFollowEvent1 replaces index 0.
     */
    private val fragments = mutableListOf<Fragment>()

    companion object {


        // Ids go into the default MMKV instance, not intent extras, so each launch overwrites the
        // previous values; with a null activity the values are still written but nothing starts.
        fun launch(activity: FragmentActivity?, userId: String?, signupId: Int, gameId: Int) {
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("userId", userId)
            mmkv.encode("signupId", signupId)
            mmkv.encode("gameId", gameId)
            val intent = Intent(activity, PreparationStartActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    override fun inflateBinding() {
        binding = ActivityPreparationStartBinding.inflate(inflater)
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initData() {
        super.initData()
        if (intent != null) {
            // The same MMKV keys written by launch; a missing int key decodes to 0.
            val mmkv = MMKV.defaultMMKV()
            userId = mmkv.decodeString("userId")
            signupId = mmkv.decodeInt("signupId")
            gameId = mmkv.decodeInt("gameId")
        }
        // Starts the chain: a good response calls updateEntityViews, which builds the pager and
        // binds both services.
        requestOfflineEntity()
        binding.stopButton.setOnClickListener(::onHelpClick)

        // Upload starts with the signupId just read, so this must come after the MMKV reads.
        viewModel.startUpload(this, signupId)
        //观察数据变化更新到页面上面
        val gpsDataObserver = Observer<getBeiSai> { sai ->
            binding.longitudeLatitudeText.text =
                "${
                    BigDecimal(sai.request.latitude.toString()).setScale(3, BigDecimal.ROUND_DOWN).toDouble().formatCoordinate()
                }N，" + "${
                    BigDecimal(sai.request.longitude.toString()).setScale(3, BigDecimal.ROUND_DOWN).toDouble().formatCoordinate()
                }E"
            Logger.d("定位", sai.request.latitude.toString())
            Logger.d("定位", sai.request.longitude.toString())
            Logger.d("定位", sai.request.height)
            // The coordinates above are cut to three decimals with ROUND_DOWN before the degree,
            // minute and second conversion, so 30.12345 shows as 30°7′22″.
            binding.timeText.text = "最近一次上传:${dateFormat.format(sai.request.time)}"
            binding.heightText.text = "海拔 ${sai.request.height}m"
        }

        // 为离线数据观察者添加生命周期管理
        getOfflineViewModel().locationData.observeForever(gpsDataObserver)
        // The observer is registered forever on the offline LiveData and also passed to the base
        // class's addObserver.
        addObserver(gpsDataObserver)
        // Tied to this activity's lifecycle, so signal updates stop when it is destroyed.
        getLocationViewModel().gpsIntensity.observe(this) {
            binding.gpsView.setIntensity(it)
        }
    }

    @ColorRes
    override fun getStatusBarColor(): Int = R.color.picture_color_black

    /** 绑定离线服务 */
    private fun bindOfflineService() {
        // The binder is cast with as?, so a binder of another type leaves it null and
        // startLocation is skipped. This is bound only from updateEntityViews, after offlineEntity
        // was set. The keep-alive flag and daemon type 1 are written before launchDaemon, and
        // stopServices writes type 0 back.
        offlineConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                offlineMatchBinder = service as? OfflineMatchService.OfflineMatchServiceBinder
                offlineMatchBinder?.startLocation(offlineEntity)
                //开启离线赛守护进程
                SharePreferenceUtils.putBool(bindActivity, "KeyIsEnableKeepAlive", true)
                SharePreferenceUtils.putInt(bindActivity, "DaemonType", 1)
                CustomApp.sInstance.launchDaemon()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // 不实现
            }
        }
        // BIND_AUTO_CREATE creates the service if it is not already running.
        ServiceUtils.bindService(OfflineMatchService::class.java, offlineConnection!!, BIND_AUTO_CREATE)
    }
    /** 将所传入double的型的经纬度格式化为度分秒形式 */
    private fun Double.formatCoordinate() : String {
        // Each part is truncated by toInt, not rounded: 116.391 gives 116 degrees, 0.391*60 =
        // 23.46 gives 23 minutes, 0.46*60 = 27.6 gives 27 seconds.
        val degrees = this.toInt()
        val minutes = ((this - degrees) * 60).toInt()
        val seconds = (((this - degrees) * 60 - minutes) * 60).toInt()
        return "$degrees°${minutes}′${seconds}″"
    }

    private fun requestHelpPhone() {
        // Posts the help request for this signup, and the call_help status in the reply picks the
        // next screen.
        EasyHttp.post(bindActivity).api(SosApi.getHelpPhoneApi(signupId))
            .request(
                object : HttpCallbackProxy<AppResponse<HelpPhoneEntity?>?>(getOnHttpListener()) {
                    override fun onHttpSuccess(result: AppResponse<HelpPhoneEntity?>?) {
                        super.onHttpSuccess(result)
                        if (result?.data != null) {
                            val data = result.data
                            // 按求救状态跳转对应页面
                            when (data?.call_help?.status) {
                                // Statuses 50 and 0 open the SOS map with the help id; 100 and 200
                                // open the telephone screen with the volunteers; 300 opens the SOS
                                // map with only 1; -1 opens the rescue-reason screen. Any other or
                                // null status does nothing.
                                50 -> {
                                    SosMapActivity.forward(bindActivity, signupId, contacts, data.call_help?.help_id)
                                }
                                100, 200 -> {
                                    TelephoneActivity.forward(bindActivity, signupId, contacts, data.volunteers)
                                }

                                0 -> {
                                    SosMapActivity.forward(bindActivity, signupId, contacts, data.call_help?.help_id)
                                }
                                300 -> {
                                    SosMapActivity.forward(bindActivity, 1)
                                }
                                -1 -> {
                                    RescueReasonActivity.forward(
                                        bindActivity,
                                        signupId,
                                        contacts
                                    )
                                }
                            }


                        }

                    }

                    // Failure is left to the proxy listener; no screen is opened.
                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)

                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                    }

                }
            )
    }

    /** 发起获取线下赛实体 */
    private fun requestOfflineEntity() {
        // Fetches the offline entity for the signup; everything that depends on it waits for this
        // response.
        EasyHttp.get(bindActivity).api(TeamApi.getOffline(signupId))
            .request(
                object : HttpCallbackProxy<AppResponse<OfflineEntity?>?>(getOnHttpListener()) {
                    override fun onHttpSuccess(result: AppResponse<OfflineEntity?>?) {
                        super.onHttpSuccess(result)
                        LogUtils.d("获取线下赛检测", (result?.data).toString())
                        if (result?.data != null) {
                            val data = result.data
                            // Responses with id 0 or below are ignored, so the header stays empty,
                            // the pager is never built and the services are never bound.
                            if (data != null && data.id > 0) {
                                offlineEntity = data
                                // 将对象写入MMKV
                                MMKV.defaultMMKV().putObject("offlineEntity", data)
                                MMKV.defaultMMKV().encode("gameEndTimeStamp", data.gameEndTimeStamp)
                                // The contact list is cast to ArrayList for the SOS and menu code
                                // that take that type.
                                contacts = data.contact as ArrayList<Contact>?
                                updateEntityViews()
                            }
                        }
                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                    }

                }
            )
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun isTitleBarVisible(): Boolean {
        return true
    }

    /**
     * Runs after each accepted entity response. It fills the header, wires the title bar, builds
     * the fragments, binds both services and subscribes to the location-type and page-index buses.
     */
    private fun updateEntityViews() {
        offlineEntity?.let { offlineEntity ->
            binding.nameText.text = offlineEntity.name
            binding.noText.text = offlineEntity.no
            binding.titleBar.setTitle(offlineEntity.game_name)
            binding.gameNameText.text = offlineEntity.package_name
        }

        // Left closes only through the leave dialog; right opens the QR code screen with gameId
        // and signupId.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // 显示离开页面的对话框，询问用户是否确定要离开页面
                showLeaveDialog()
            }

            override fun onRightClick(titleBar: TitleBar) {
                QRcodeActivity.launch(bindActivity as AppCompatActivity, gameId, signupId)

            }

        })

        // Fragments must exist before the page-index bus can move the pager.
        setupFragments()
        // 启动 WebSocket 服务并绑定
        bindWebSocketService()
        // 监听位置变化 位置变化监听传递
        LocationTypeBus.observe { locationType ->
            offlineMatchBinder?.updateLocationType(locationType)
            webSocketBinder?.checkToken(EasyStorer.get("apiToken", "")) //队员每次获取位置前先检查token
        }
        // Lets other code switch the pager page with an animation.
        PageIndexBus.observe { int ->
            binding.matchInfoPager.setCurrentItem(int, true)
        }
        binding.matchInfoPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 shows the map entry and game name and page 1 hides them; any other
                // position leaves them as they are.
                when(position) {
                    0 -> {
                        binding.diTuLayout.visibility = View.VISIBLE
                        binding.gameNameText.visibility = View.VISIBLE
                    }
                    1 -> {
                        binding.diTuLayout.visibility = View.GONE
                        binding.gameNameText.visibility = View.GONE
                    }
                }
            }
        })
    }
    private fun updatePermissionHint() {
        // A true result shows the set-permission label, otherwise a warning that the app cannot
        // work. It runs on resume and on return from the permission screen.
        if (JurisdictionUtils().jumpStartInterface(this)) {
            binding.jurisdictionText.text = "设置跑步权限"
        } else {
            binding.jurisdictionText.text = "权限未设置，当前无法正常使用，请点击设置"
        }
    }

    /** 设置fragments */
    private fun setupFragments() {
        // Countdown is qiang_at (epoch seconds) minus the current epoch seconds; without qiang_at
        // the field keeps its previous value.
        offlineEntity?.let { offlineEntity ->
            val offData = offlineEntity.qiang_at
            val currentTimeMillis = Date().time / 1000
            offData?.let {
                countdownSeconds = it - currentTimeMillis
            }
            val fragment = ContentFragment.newInstance("页面1", offlineEntity.id.toInt(), countdownSeconds, offlineEntity, signupId)
            val pcFragment = PcClockFragment.newInstance(offlineEntity.playid)
            fragments.add(fragment)
            fragments.add(pcFragment)
            // A new adapter is set on each call, so the pager recreates its pages from the list.
            binding.matchInfoPager.adapter = ContentPagerAdapter(this, fragments)
        }?: run {
            Toast.makeText(activityContext, "线下赛数据获取失败", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Reused buffer, cleared before each menu is built so entries match contacts by position.
     */
    private val menuItems: ArrayList<String> = arrayListOf()
    /** 显示联系人菜单 */
    @SuppressLint("SetTextI18n")
    private fun showContactMenu() {
        menuItems.clear()
        contacts?.let { contacts ->
            for (contact in contacts) {
                menuItems.add("${contact.name} ${contact.mobile}")
            }
        }
        // With no contacts it logs and returns without showing a dialog.
        if (contacts == null) {
            LogUtils.e("Data is null")
            return
        }
        MenuDialogBuilder(this)
            .setGravity(Gravity.BOTTOM)
            .setList(menuItems)
            .setListener(object : ItemClickListener<String> {
                override fun onCancel(dialog: BaseDialog?) {}
                // Position indexes contacts directly because menuItems was filled in the same
                // order; PhoneUtils.dial opens the dialer with the number and does not place the
                // call.
                override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                    contacts?.let {
                        PhoneUtils.dial(it[position].mobile)
                    }
                }
            }).show()
    }

    /** 显示离开对话框 */
    private fun showLeaveDialog() {
        // Only confirm stops the services and finishes; dismissing keeps the screen and its
        // location sharing.
        MessageDialogBuilder(this).setMessage("继续离开页面后，组委会将获取不到您的实时定位，是否继续？")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    stopServices()
                    finish()
                }
            }).show()
    }

    override fun finish() {
        super.finish()
        // After finishing, MainTabActivity is opened when there is no top activity.
        if (ActivityUtils.getTopActivity() == null) {
            ActivityUtils.startActivity(MainTabActivity::class.java)
        }
    }

    /* 绑定 WebSocket */
    private fun bindWebSocketService() {
        //离线赛服务
        bindOfflineService()
        // websocket服务
        webSocketConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
                LogUtils.i(componentName.toString() + " 共享位置服务已连接")
                // A binder of another type gives null here, which makes later WebSocket calls
                // no-ops.
                webSocketBinder = iBinder as? WebSocketService.WebSocketServiceBinder

            }

            override fun onServiceDisconnected(componentName: ComponentName?) {
                LogUtils.i(componentName.toString() + " 共享位置服务已断开")
                webSocketBinder = null
            }
        }
        ServiceUtils.bindService(WebSocketService::class.java, webSocketConnection!!, BIND_AUTO_CREATE)
    }

    //接收抢点信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getShowFollowEvent1(event: QiangAtBean) {
        // A qiang_at of 0 is ignored. Otherwise a fresh countdown is computed from the event,
        // without changing the field, and page 0 is replaced. The new adapter makes the pager
        // rebuild it, and without an entity nothing changes.
        if (event.qiang_at != 0L) {
            val countdownSeconds = event.qiang_at - (Date().time / 1000)
            offlineEntity?.let {
                val fragment =
                    ContentFragment.newInstance("页面1", it.id.toInt(), countdownSeconds, it, signupId)
                fragments[0] = fragment
                binding.matchInfoPager.adapter = ContentPagerAdapter(this, fragments)
            }
        }
    }
    /** 停止 WebSocket 服务 */
    private fun stopServices() {
        // 离开停止离线赛守护进程
        SharePreferenceUtils.putInt(this, "DaemonType", 0)
        // Runs from the leave dialog and again from onDestroy. The daemon and timer steps repeat
        // each time, while the nulled connections stop a second unbind. The WebSocket binder is
        // released before its connection is unbound.
        CustomApp.sInstance.quitDaemon()
        // 取消离线赛定时任务
        getLocationViewModel().cancelTimer(true)
        webSocketConnection?.let {
            webSocketBinder?.release()
            ServiceUtils.unbindService(it)
        }
        webSocketConnection = null
        offlineConnection?.let {
            ServiceUtils.unbindService(it)
        }
        offlineConnection = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ifRefreshEvent(event: StartMapEvent) {
        // Only events with isShow true act: refresh is turned on and location is activated with
        // the stored token, "my_focus" and the signup id.
        if (event.isShow) {
            webSocketBinder?.let {
                it.setRefresh(true)
                it.activationLocation(EasyStorer.get("apiToken", ""), "my_focus", signupId)
            }
        }
    }

    override fun initView() {
        super.initView()
        // The Activity Result API requires registration before the activity reaches STARTED, so
        // the launcher is registered here rather than on click.
        startActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                updatePermissionHint()
            }
        dateFormat = TimeUtils.getSafeDateFormat("HH:mm:ss")
        setClickViews(binding.diTuLayout, binding.ivMoblie, binding.jurisdictionText)
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(bindActivity)) {
            EventBus.getDefault().register(bindActivity)
        }
    }

    /**
     * Services are stopped and the upload ended before the base teardown, then the EventBus
     * subscription is removed.
     */
    override fun onDestroy() {
        stopServices()
        viewModel.stopUpload(this)
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back shows the leave dialog, the same as the title bar's left button, instead of
            // finishing. Returning true consumes the key.
            showLeaveDialog()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onNoDoubleClick(view: View) {
        super.onNoDoubleClick(view)
        when (view.id) {
            R.id.iv_moblie -> {
                showContactMenu()
            }
            R.id.diTuLayout -> {
                // The map is skipped only when both ids are 0; one of them alone still opens it.
                if (gameId == 0 && signupId == 0) {
                    return
                }
                PreparationMapActivity.launch(this, gameId, signupId)
            }
            R.id.jurisdictionText -> {
                val intent = Intent(this, JurisdictionActivity::class.java)
                // Opened through the launcher so returning refreshes the permission hint.
                startActivityLauncher.launch(intent)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Permissions may change while away, so the hint is refreshed on each resume.
        updatePermissionHint()
    }
    /**
     * Stop button handler: it only requests the help status, and the reply decides which SOS
     * screen opens.
     */
    private fun onHelpClick(view: View) {
        requestHelpPhone()
    }

    /**
     * Returns the given Fragment instances by position, so the list order fixes which page is
     * which.
     */
    inner class ContentPagerAdapter(fragmentActivity: FragmentActivity, otherFragments: List<Fragment>) :
        FragmentStateAdapter(fragmentActivity) {
        private val fragments = otherFragments

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }


    }

}
