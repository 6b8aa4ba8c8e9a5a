/*
 * Shows a clock-in screen for one signup in an offline match, with match details, a list of CP
 * records and menu actions. initData reads signupId from MMKV, asks ClockInViewModel for the match
 * entity, then fills the header and binds two services each time that entity is emitted. When
 * OfflineMatchService connects, it starts location for the entity and launches the daemon.
 * WebSocketService is bound at the same time, and StartMapEvent uses it once it has connected.
 * Leaving the screen goes through a confirm dialog, which stops the daemon and unbinds both
 * services; onDestroy repeats that teardown.
 */
package cn.ixvoro.ixvaren.ui.match.clockin

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Typeface
import android.os.IBinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.clockin.OfflineCPClockInAdapter
import cn.ixvoro.ixvaren.databinding.ActivityOfflineMatchClockInBinding
import cn.ixvoro.ixvaren.dialog.match.OfflineCPClockInDialog
import cn.ixvoro.ixvaren.event.StartMapEvent
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import cn.ixvoro.ixvaren.service.WebSocketService
import cn.ixvoro.ixvaren.service.offline.OfflineMatchService
import cn.ixvoro.ixvaren.ui.match.BaseLocationActivity
import cn.ixvoro.ixvaren.ui.punchout.PunchOutUploadViewModel
import cn.ixvoro.ixvaren.utils.ActivityUtil
import cn.ixvoro.ixvaren.utils.LogUtils

import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.drarivio.util.SharePreferenceUtils
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import priv.songxusheng.easystorer.EasyStorer

/**
 * 离线赛打卡页
 */
@Deprecated(message = "弃用，打卡逻辑移到ClockInFragment")
class ClockInActivity : BaseLocationActivity<ActivityOfflineMatchClockInBinding>() {

    /**
     * Passed this activity and signupId in initData, and released in onDestroy.
     */
    private val punchOutUploadViewModel: PunchOutUploadViewModel by viewModels()

    private val clockInViewModel: ClockInViewModel by viewModels()

    /**
     * Created in initView, so it must not be used before initView runs.
     */
    private lateinit var cpClockInAdapter: OfflineCPClockInAdapter

    /**
     * Kept so unBindService can unbind WebSocketService; it is null before binding and after
     * teardown.
     */
    private var serviceConnection: ServiceConnection? = null
    /**
     * Set asynchronously on connect, so callers use safe calls and do nothing until the service is
     * up.
     */
    private var webSocketServiceBinder: WebSocketService.WebSocketServiceBinder? = null

    /**
     * The connection used for OfflineMatchService, released in unBindService.
     */
    private var offlineMatchServiceConnection: ServiceConnection? = null
    private var offlineMatchServiceBinder: OfflineMatchService.OfflineMatchServiceBinder? = null


    override fun initBind() {
        setBinding(ActivityOfflineMatchClockInBinding.inflate(inflater))
    }

    /**
     * Stays 0 until initData reads it back from MMKV, where forward stored it.
     */
    private var signupId = 0
    override fun initView() {
        super.initView()
        binding.titleBarClockIn.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                showStopLocateConfirm()
            }

            override fun onRightClick(titleBar: TitleBar) {
                val view = View.inflate(
                    myContext,
                    R.layout.popup_offline_clock_in_menu,
                    null
                )
                // Routes the SOS and phone menu items to onNoDoubleClick, which also dismisses the
                // menu.
                this@ClockInActivity.setOnClickListener(
                    view.findViewById<View>(R.id.txtClockInMenuSOS),
                    view.findViewById<View>(R.id.txtClockInMenuPhone)
                )
                val tvBroadcast = view.findViewById<TextView>(R.id.txtClockInMenuBroadcast)
                // Sets the broadcast icon to match the current isBroadcast value each time the
                // menu is built.
                if (isBroadcast) {
                    tvBroadcast.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ico_menu_offline_broadcast_on, 0, 0, 0
                    )
                } else {
                    tvBroadcast.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ico_menu_offline_broadcast_off, 0, 0, 0
                    )
                }
                // Swaps the icon to the opposite state and then flips the flag, so the icon always
                // shows the new value.
                tvBroadcast.setOnClickListener {
                    if (isBroadcast) {
                        tvBroadcast.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ico_menu_offline_broadcast_off, 0, 0, 0
                        )
                    } else {
                        tvBroadcast.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ico_menu_offline_broadcast_on, 0, 0, 0
                        )
                    }
                    isBroadcast = !isBroadcast
                    // The menu closes half a second later, so the changed icon stays visible
                    // briefly.
                    ThreadUtils.runOnUiThreadDelayed({ menuDialog?.dismiss() }, 500)
                }
                // Kept in a field so the menu item handlers can close this popup.
                menuDialog =
                    BaseDialog.Builder<BaseDialog.Builder<*>>(myContext)
                        .setContentView(view)
                        .setGravity(Gravity.END or Gravity.TOP)
                        .setAnimStyle(AnimAction.ANIM_RIGHT)
                        .setBackgroundDimEnabled(false)
                        .show()
            }
        })
        binding.txtMatchDuration.typeface =
            Typeface.createFromAsset(assets, "fonts/runData.ttf")
        binding.recyclerClockIn.layoutManager = LinearLayoutManager(this)
        // With no animator, a setList call redraws the rows without change animations.
        binding.recyclerClockIn.itemAnimator = null
        cpClockInAdapter = OfflineCPClockInAdapter()
        cpClockInAdapter.setEmptyView(EmptyTextView(this, "暂无CP点打卡记录"))
        binding.recyclerClockIn.adapter = cpClockInAdapter
        cpClockInAdapter.setOnItemClickListener { _, _, position: Int ->
            val cpResultFinal = cpClockInAdapter.getItem(position)
            // Opens a dialog built from the tapped row's record.
            OfflineCPClockInDialog(this, cpResultFinal).show()
        }
        // Both buttons are handled in onNoDoubleClick.
        setOnClickListener(binding.btnClockIn, binding.btnRank)
        // The isRegistered check stops a second register call from throwing if initView runs
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Holds the most recent top-right menu, or null before the menu is first opened.
     */
    private var menuDialog: BaseDialog? = null

    override fun initData() {
        super.initData()
        if (intent != null) {
            val mmkv = MMKV.defaultMMKV()
            signupId = mmkv.decodeInt("signupId")
        }
        clockInViewModel.offlineEntityLiveData.observe(this) { result: OfflineEntity ->
            binding.txtMatchName.text = result.game_name
            binding.txtPackagePlayerName.text = String.format(
                "%s   %s  %s", result.package_name, result.name,
                result.no
            )

            // qiang_at is taken as seconds and scaled to milliseconds, with null treated as 0; for
            // example, 90 becomes 90000 ms before formatting.
            binding.txtMatchDuration.text =
                TimeUtils.millis2String((result.qiang_at ?: 0L) * 1000, "hh:mm:ss")
            // Shows the device's current time, so it marks when this emission arrived.
            binding.txtRefreshTime.text = String.format(
                "更新时间：%s",
                TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM月dd日 HH:mm:ss"))
            )
            // Only a cp_type of 1 or 2 keeps the clock-in button; a value of 3 or null hides it.
            if (!arrayOf(1, 2).contains(result.cp_type)) binding.btnClockIn.visibility = View.GONE
            // Binding happens on every emission, not just the first one.
            startService(result)
        }
        clockInViewModel.cpPointsLiveData.observe(this) {
            cpClockInAdapter.setList(it)
        }
        // The results arrive through the two observers registered above.
        clockInViewModel.getOfflineTesting(signupId)
        punchOutUploadViewModel.initData(this, signupId)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnClockIn -> {
                clockInViewModel.forwardClockIn(this)
            }
            R.id.btnRank -> {
                clockInViewModel.openRankingList(this)
            }
            R.id.txtClockInMenuPhone -> {
                clockInViewModel.showPhoneDialog(this)
                menuDialog?.dismiss()
            }
            R.id.txtClockInMenuSOS -> {
                clockInViewModel.jumpSOS(this, signupId)
                menuDialog?.dismiss()
            }
        }
    }

    /**
     * Teardown runs only if the user confirms; dismissing the dialog leaves the services running.
     */
    private fun showStopLocateConfirm() {
        MessageDialog.Builder(this)
            .setMessage("继续离开页面后，组委会将获取不到您的实时定位，是否继续？")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    unBindService()
                    finish()
                }
            }).show()
    }

    private fun startService(result: OfflineEntity) {
        // Binds OfflineMatchService first, then WebSocketService; each binder arrives in its own
        // callback.
        bindOfflineMatchService(result)
        val conn: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                LogUtils.w("$name 共享位置服务已连接")
                // The as? cast gives null for any other binder type, so later calls are skipped.
                webSocketServiceBinder = service as? WebSocketService.WebSocketServiceBinder
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                LogUtils.w("$name 共享位置服务已断开")
                webSocketServiceBinder = null
            }
        }
        serviceConnection = conn
        ServiceUtils.bindService(WebSocketService::class.java, conn, Context.BIND_AUTO_CREATE)
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN; it does nothing until WebSocketService
     * has connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ifRefreshEvent(event: StartMapEvent) {
        if (event.isShow) {
            webSocketServiceBinder?.isShowFollows(true)
            // Passes the stored apiToken, the my_focus tag and this signupId.
            webSocketServiceBinder?.activationLocation(
                EasyStorer.get("apiToken", ""), "my_focus",
                signupId
            )
        }
    }

    /**
     * Changed only by the menu's broadcast item.
     */
    private var isBroadcast = false
    private fun bindOfflineMatchService(result: OfflineEntity) {
        val conn: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                offlineMatchServiceBinder = service as? OfflineMatchService.OfflineMatchServiceBinder
                // Location starts with the same entity that triggered this binding.
                offlineMatchServiceBinder?.startLocation(result)
                // 开启守护进程
                SharePreferenceUtils.putBool(this@ClockInActivity.activity, "KeyIsEnableKeepAlive", true)
                SharePreferenceUtils.putInt(
                    this@ClockInActivity.activity,
                    "GuardWhich",
                    2
                )
                SharePreferenceUtils.putInt(
                    this@ClockInActivity.activity,
                    "DaemonType",
                    1
                )
                CustomApp.sInstance.launchDaemon()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
            }
        }
        ServiceUtils.bindService(OfflineMatchService::class.java, conn, Context.BIND_AUTO_CREATE)
        offlineMatchServiceConnection = conn
    }

    /**
     * The daemon is stopped with DaemonType set to 0 before quitDaemon runs.
     */
    private fun unBindService() {
        // 关闭守护进程
        SharePreferenceUtils.putInt(
            this,
            "DaemonType",
            0
        )
        CustomApp.sInstance.quitDaemon()
        // Asks the base class's locViewModel to unbind, passing true.
        locViewModel.unBindService(true)
        if (serviceConnection != null) {
            // The service is told about the unbind while the binder is still held.
            webSocketServiceBinder?.onServiceActiveUnbound()
            ServiceUtils.unbindService(serviceConnection!!)
        }
        // Clearing the fields means a second call, such as the confirm path followed by onDestroy,
        // skips unbinding.
        serviceConnection = null
        if (offlineMatchServiceConnection != null) {
            ServiceUtils.unbindService(offlineMatchServiceConnection!!)
        }
        offlineMatchServiceConnection = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key goes through the title bar's left action, so it shows the same
        // leave-confirm dialog instead of closing the screen.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            binding.titleBarClockIn.leftView.performClick() // 在Activity中来模拟用户单击
            true // true表示我们自己的逻辑已完成，不需要执行父类的默认逻辑
        } else super.onKeyDown(
            keyCode,
            event
        )
    }

    companion object {
        /**
         * The ids travel through MMKV instead of intent extras; initData reads signupId back from
         * the same key. A null activity stores the ids but starts nothing.
         */
        fun forward(activity: Activity?, userId: String?, signupId: Int, gameId: Int) {
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("userId", userId)
            mmkv.encode("signupId", signupId)
            mmkv.encode("gameId", gameId)
            val intent = Intent(activity, ClockInActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        // Runs after the screen finishes, so the main screen is launched if no other activity is
        // left.
        ActivityUtil.launchMainIfNoActivity()
    }

    override fun onDestroy() {
        // Teardown runs before super.onDestroy, and the EventBus unregister is guarded to match
        // the guarded register in initView.
        unBindService()
        punchOutUploadViewModel.onDestroy(this)
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
