package cn.ixvoro.ixvaren.keepalive.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.ixvoro.ixvaren.keepalive.constant.Constant
import cn.ixvoro.ixvaren.keepalive.manager.ScreenManager
import com.drarivio.util.SharePreferenceUtils

/**
 * When the screen turns on during a run with keep-alive enabled, opens the lock-screen page: the
 * offline one for DaemonType_Offline, the online one otherwise.
 */
class AliveReceive : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != Intent.ACTION_SCREEN_ON) return
        if (!SharePreferenceUtils.getBoolean(context, "KeyIsEnableKeepAlive", false)) return
        if (SharePreferenceUtils.getInt(context, Constant.DaemonType) == Constant.DaemonType_Offline) {
            ScreenManager.getInstance().startAnotherActivity()
        } else {
            ScreenManager.getInstance().startActivity()
        }
    }
}
