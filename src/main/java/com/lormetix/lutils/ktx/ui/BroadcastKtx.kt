/*
 * Registers, unregisters and sends broadcasts against a nullable Context, and returns silently
 * when the context or receiver is missing. Registration builds one IntentFilter from all the given
 * actions. Sending builds its Intent through createBroadcastIntent from the action and the extra
 * pairs.
 */
package com.lormetix.lutils.ktx.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.lormetix.lutils.ktx.common.createBroadcastIntent

object BroadcastKtx {

    /**
     * 注册当前activity/fragment广播接收器(无限制)
     */
    fun registerBroadcast(
        context: Context?,
        broadcastReceiver: BroadcastReceiver?,
        vararg action: String?
    ) {
        if (context == null || broadcastReceiver == null) return
        val intentFilter = IntentFilter()
        for (element in action) {
            intentFilter.addAction(element)
        }
        // From Android 13 the receiver is registered as not exported, so other apps cannot deliver
        // broadcasts to it; older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    /**
     * 取消注册广播接收
     */
    fun unregisterBroadcast(context: Context?, broadcastReceiver: BroadcastReceiver?) {
        if (context == null || broadcastReceiver == null) return
        // Unregistering a receiver that is not currently registered makes the platform throw
        // IllegalArgumentException.
        context.unregisterReceiver(broadcastReceiver)
    }

    /**
     * 发送广播
     */
    @Throws(Exception::class)
    fun sendBroadcast(
        context: Context?,
        action: String?,
        vararg pair: Pair<String, Any>?
    ) {
        if (context == null) return
        if (action.isNullOrEmpty()) return
        context.sendBroadcast(context.createBroadcastIntent(action, *pair))
    }


}
