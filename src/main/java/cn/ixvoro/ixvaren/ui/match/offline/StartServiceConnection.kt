/*
 * Connects the activity to WebSocketService. On connection it stores the binder on the activity
 * and starts daojishiClock with the saved apiToken, and on disconnection it clears the binder.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import cn.ixvoro.ixvaren.service.WebSocketService
import cn.ixvoro.ixvaren.utils.LogUtils

import priv.songxusheng.easystorer.EasyStorer

class StartServiceConnection (private val activity: OfflineCompetitionActivity): ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        LogUtils.w("$name 共享位置服务已连接")
        // A binder of any other type gives null, and the safe call below then skips daojishiClock.
        activity.webSocketServiceBinder = service as? WebSocketService.WebSocketServiceBinder
        activity.webSocketServiceBinder?.daojishiClock(EasyStorer.get("apiToken",""))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        LogUtils.w("$name 共享位置服务已断开")
        activity.webSocketServiceBinder = null
    }

}
