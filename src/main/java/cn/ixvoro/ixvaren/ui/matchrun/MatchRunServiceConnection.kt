/*
 * A service connection whose connect and disconnect callbacks are both empty, so the bound binder
 * is never kept.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class MatchRunServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }
}
