/*
 * Reads the current battery charge from the sticky battery-changed broadcast and returns it as a
 * percentage string.
 */
package com.ixrelin.matchhelper.utils

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.blankj.utilcode.util.Utils

object ElectricQuantityUtils {
         fun getBatteryLevel():String{
            // Registering a null receiver only returns the last sticky intent, without
            // subscribing.
            val batteryBroadcast = Utils.getApp().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val batteryPct:Float? = batteryBroadcast?.let {
                val level: Int = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale: Int = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // With level 45 and scale 100 this gives 45.0, returned as "45.0". A null
                // broadcast gives "0.0".
                level * 100 / scale.toFloat()
            }

             return  "${batteryPct?:0f}" }


}
