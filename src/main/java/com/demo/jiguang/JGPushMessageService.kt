/*
 * Receives JPush SDK callbacks and passes them into the app. Custom messages and registration go
 * out as broadcasts. Arrived notifications post a RefreshMsgEvent. Opened notifications post a
 * JumpToClassEvent on EventBus, after making sure the main tab activity is running. The remaining
 * callbacks only log, and an event only has an effect if something is subscribed to it on
 * EventBus.
 */
package com.demo.jiguang

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.demo.jiguang.event.JumpToClassEvent
import com.demo.jiguang.event.RefreshMsgEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class JGPushMessageService : JPushMessageReceiver() {

    private val tag = "JGPushMessageService"

    /**
     * 自定义消息推送
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(tag, "[onMessage] " + customMessage)
        val intent = Intent("com.jiguang.demo.message")
        intent.putExtra("msg", customMessage.message)
        // setPackage limits delivery to receivers inside this app's own package, so the message
        // text in the msg extra is not broadcast to other apps.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    /**
     * 通知消息点击回调
     */
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        Log.e(tag, "[onNotifyMessageOpened] " + message)

        // Errors raised while choosing the delay, launching the activity or starting the coroutine
        // are caught and printed, so they do not escape this callback.
        try {
            // 主页面未在前台运行时先启动主页面，并延迟发送跳转事件
            val time: Long = if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() != null && ActivityUtils.isActivityExists("com.bravedex.ixvaren", "cn.ixvoro.ixvaren.ui.main.MainTabActivity")) {
                // A zero delay applies only when the app is in the foreground, a top activity
                // exists and the named main tab activity already exists.
                0
            } else {
                // Otherwise the main tab activity is started first, and the event waits 1000 ms so
                // that the activity has time to come up before the post.
                ActivityUtils.startActivity("com.bravedex.ixvaren", "cn.ixvoro.ixvaren.ui.main.MainTabActivity")
                1000
            }

            // A fresh Main-dispatcher scope lets the delay suspend without blocking the receiver,
            // and the event is posted on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                delay(time)
                EventBus.getDefault().post(JumpToClassEvent(message.notificationExtras))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * 多功能按钮监听事件
     */
    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        Log.e(tag, "[onMultiActionClicked] 用户点击了通知栏按钮")
        // The !! throws if the intent carries no extras at all, while a missing action key gives
        // null and takes the early return below.
        val nActionExtra =
            intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        //开发者根据不同Action携带的extra字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(
                tag,
                "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null"
            )
            return
        }
        // Each known extra value only logs which button was pressed, and unknown values fall to
        // the else branch.
        when (nActionExtra) {
            "my_extra1" ->                 // 通知栏第一个按钮
                Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮一")
            "my_extra2" ->                 // 通知栏第二个按钮
                Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮二")
            "my_extra3" ->                 // 通知栏第三个按钮
                Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮三")
            else -> Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮未定义")
        }
    }

    /**
     * 接收通知到达的事件
     */
    override fun onNotifyMessageArrived(
        context: Context?,
        message: NotificationMessage
    ) {
        // The superclass handling runs first, then the notification extras, which may be null, are
        // wrapped in RefreshMsgEvent for subscribers.
        super.onNotifyMessageArrived(context, message)
        Log.w(tag, "[onNotifyMessageArrived] $message")
        try {
            //刷新消息
            EventBus.getDefault().post(RefreshMsgEvent(message.notificationExtras))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 接收通知删除事件
     */
    override fun onNotifyMessageDismiss(
        context: Context?,
        message: NotificationMessage
    ) {
        Log.e(tag, "[onNotifyMessageDismiss] " + message)
    }

    /**
     * 接收注册事件
     */
    override fun onRegister(context: Context, registrationId: String) {
        Log.e(tag, "[onRegister] " + registrationId)
        // Unlike onMessage, this broadcast sets no package and carries no registration id, so
        // receivers learn only that registration happened.
        val intent = Intent("com.jiguang.demo.register")
        context.sendBroadcast(intent)
    }

    /**
     * 长连接状态回调
     */
    override fun onConnected(context: Context?, isConnected: Boolean) {
        Log.e(tag, "[onConnected] $isConnected")
    }

    /**
     * 接收cmd命令
     */
    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        Log.e(tag, "[onCommandResult] " + cmdMessage)
    }

    /**
     * 通知开关状态检查回调
     */
    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(tag, "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }

}
