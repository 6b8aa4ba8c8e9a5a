/*
 * Exposes the BroadcastKtx operations as extensions on nullable Context and Fragment receivers,
 * and passes each call straight through. The Fragment variants use the fragment's context, which
 * is null while the fragment is detached, so those calls then do nothing.
 */
package com.lormetix.lutils.ktx.ui

import android.content.BroadcastReceiver
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * 注册当前activity广播接收器(无限制)
 */
fun Context?.registerBroadcastK(
    broadcastReceiver: BroadcastReceiver?,
    vararg action: String?
) {
    // The spread operator forwards the vararg actions unchanged; a call with no actions registers
    // a filter that matches no broadcast.
    BroadcastKtx.registerBroadcast(this, broadcastReceiver, *action)
}

/**
 * 取消注册广播接收
 */
fun Context?.unregisterBroadcastK(broadcastReceiver: BroadcastReceiver?) {
    BroadcastKtx.unregisterBroadcast(this, broadcastReceiver)
}

/**
 * 注册当前fragment广播接收器(无限制)
 */
fun Fragment?.registerBroadcastK(
    broadcastReceiver: BroadcastReceiver?,
    vararg action: String?
) {
    BroadcastKtx.registerBroadcast(this?.context, broadcastReceiver, *action)
}

/**
 * 取消注册广播接收
 */
fun Fragment?.unregisterBroadcastK(broadcastReceiver: BroadcastReceiver?) {
    BroadcastKtx.unregisterBroadcast(this?.context, broadcastReceiver)
}

/**
 * 发送广播
 */
@Throws(Exception::class)
fun Context?.sendBroadcastK(
    action: String?,
    vararg pair: Pair<String, Any>?
) {
    BroadcastKtx.sendBroadcast(this, action, *pair)
}

/**
 * 发送广播
 */
@Throws(Exception::class)
fun Fragment?.sendBroadcastK(action: String?, vararg pair: Pair<String, Any>?) {
    BroadcastKtx.sendBroadcast(this?.context, action, *pair)
}
