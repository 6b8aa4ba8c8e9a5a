/*
 * Service that runs a main-thread heartbeat reopening whichever run screen the stored daemon type
 * selects. onStartCommand maps Constant.DaemonType to one of three message codes, clears pending
 * messages and posts that code after 500 ms. MyHandler then calls the matching MatchRunManager
 * method and reposts the same code every 5 s. Turning the keep-alive preference off stops the loop
 * at the next beat. onDestroy removes pending codes and unregisters the screen-on receiver
 * registered in onCreate.
 */
package cn.ixvoro.ixvaren.keepalive.service

import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message

import cn.ixvoro.ixvaren.keepalive.constant.Constant
import cn.ixvoro.ixvaren.keepalive.manager.MatchRunManager

import com.blankj.utilcode.util.ServiceUtils
import com.drarivio.services.BaseService
import com.drarivio.util.SharePreferenceUtils

import timber.log.Timber

class AliveService : BaseService() {

    /**
     * Bound to the main looper and assigned in init, so it exists before onCreate or
     * onStartCommand use it.
     */
    private val handler: Handler

    private lateinit var aliveReceive: AliveReceive

    inner class MyHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            Timber.tag("BusinessService").w("heart beat, AliveService isAlive: %s",ServiceUtils.isServiceRunning(AliveService::class.java))

            // Returning here also skips the repost below. With keep-alive off, the loop ends until
            // the next onStartCommand posts again.
            if (!SharePreferenceUtils.getBoolean(this@AliveService, "KeyIsEnableKeepAlive", false)) return

            when (msg.what) {
                codeOpenMatchRunUIActivity -> {
                    MatchRunManager.wakeUpActivity(this@AliveService)
                    // Repost the same code so this mode is checked again in 5 s.
                    sendEmptyMessageDelayed(codeOpenMatchRunUIActivity, 5000)
                }
                codeOpenPreparationStartActivity -> {
                    MatchRunManager.wakeUpOfflineActivity(this@AliveService)
                    sendEmptyMessageDelayed(codeOpenPreparationStartActivity, 5000)
                }
                codeOpenRoadSimulateRunStartActivity -> {
                    MatchRunManager.wakeUpSimulateActivity(this@AliveService)
                    sendEmptyMessageDelayed(codeOpenRoadSimulateRunStartActivity, 5000)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        aliveReceive = AliveReceive()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
        }
        registerReceiver(aliveReceive, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(codeOpenMatchRunUIActivity)
        handler.removeMessages(codeOpenPreparationStartActivity)
        handler.removeMessages(codeOpenRoadSimulateRunStartActivity)
        unregisterReceiver(aliveReceive)
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Example: a stored 1 selects code 100 (offline), 2 selects 101 (simulate), and 0 or any
        // other value falls back to 99 (match run).
        val type = SharePreferenceUtils.getInt(this, Constant.DaemonType)
        val code = when(type) {
            Constant.DaemonType_Offline -> codeOpenPreparationStartActivity
            Constant.DaemonType_Simulate -> codeOpenRoadSimulateRunStartActivity
            else -> codeOpenMatchRunUIActivity
        }
        // Clearing all pending messages first means a repeated start command replaces the running
        // heartbeat instead of adding a second loop or leaving the old mode looping.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(code, 500)
        Timber.tag("AliveService-------》").e("onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun getSubProcessName(): String? {
        return null
    }

    companion object {
        /**
         * Message codes. Each is also the what-value its branch reposts, so each mode keeps itself
         * alive on its own.
         */
        const val codeOpenMatchRunUIActivity = 99
        const val codeOpenPreparationStartActivity = 100
        const val codeOpenRoadSimulateRunStartActivity = 101
    }

    init {
        handler = MyHandler(Looper.getMainLooper())
    }
}
