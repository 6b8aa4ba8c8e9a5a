package cn.ixvoro.ixvaren.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatteryUtils {

    /**
     * Battery charge in whole percent, read from the sticky battery broadcast: level 45 of scale
     * 100 gives 45. Without a broadcast the result is 0.
     */
    @JvmStatic
    fun getBatteryLevel(context: Context): Int {
        val intent = context.applicationContext
            .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return 0
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level < 0 || scale <= 0) return 0
        return level * 100 / scale
    }
}
