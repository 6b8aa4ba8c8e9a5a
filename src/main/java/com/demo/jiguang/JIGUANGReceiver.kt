/*
 * Receives JPush push-service callbacks and turns them into log lines, local broadcasts or an app
 * launch. Registration and custom messages are re-sent as broadcasts with fixed action strings for
 * other components to react to, and tapping a notification brings the app forward. Notification
 * button clicks are matched by an extra string. The remaining callbacks only log, and the settings
 * check and service peek also hand off to the base receiver.
 */
package com.demo.jiguang

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.helper.Logger
import cn.jpush.android.service.JPushMessageReceiver
import com.blankj.utilcode.util.AppUtils

class JIGUANGReceiver:JPushMessageReceiver(){
    private val tag = "JIGUANGReceiver"

    override fun onRegister(context: Context, registrationId: String) {
        Log.e(tag, "[onRegister] $registrationId")
        // Only the action is broadcast; the registration id is logged but not attached to the
        // intent.
        context.sendBroadcast(Intent("com.jiguang.demo.register"))
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(tag, "[onMessage] $customMessage")
        val intent = Intent("com.jiguang.demo.message")
        intent.putExtra("msg", customMessage.message)
        // Limits delivery to receivers inside this app; the message text travels in the "msg"
        // extra.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        Log.e(tag, "[onNotifyMessageOpened] $message")
        // Launch errors are caught and printed so they do not escape the receiver callback.
        try {
            AppUtils.launchApp(context.packageName)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onMultiActionClicked( context: Context?, intent: Intent) {
        Log.e(tag, "[onMultiActionClicked] 用户点击了通知栏按钮")
        // The non-null assertion throws if the intent has no extras at all; a missing key instead
        // gives null, which the first branch handles.
        val nActionExtra =intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        when (nActionExtra) {
            null -> Log.d(tag, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            else -> {
                // Each known extra value stands for one button, e.g. "my_extra2" logs the
                // second-button message; any other value logs the undefined-button message.
                when (nActionExtra) {
                    "my_extra1" -> Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮一")
                    "my_extra2" -> Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮二")
                    "my_extra3" -> Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮三")
                    else -> Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮未定义")
                }
            }
        }
    }


    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        Log.e(tag, "[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {
        Log.e(tag, "[onNotifyMessageDismiss] $message")
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        Log.e(tag, "[onCommandResult] $cmdMessage")
    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(tag, "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        Log.e(tag, "[onConnected] $isConnected")
    }

    override fun peekService(myContext: Context?, service: Intent?): IBinder {
        Logger.d("JIGUANGReceiver", service.toString())
        // The intent is only logged; the binder returned is whatever the base receiver returns.
        return super.peekService(myContext, service)
    }

}
