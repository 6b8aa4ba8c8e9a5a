/*
 * Builds, posts and removes one ongoing run notification whose custom small layout shows time,
 * distance and pace. On Android O and newer, notify registers the channel before building, posts
 * under the tag CHANNEL_ID and the fixed NOTIFICATION_ID, and fills the notification with the text
 * it is given. Because the tag and id never change, each further notify call replaces the one
 * shown instead of adding another. cancelNotice removes that tag and id and then every other
 * notification of the app.
 */
package cn.ixvoro.ixvaren.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIActivity
import cn.ixvoro.ixvaren.utils.UIHelper

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

object NotificationMaker {
    private const val CHANNEL_NAME: String = "跑步"
    private const val CHANNEL_ID = "match_run_channel_id"

    private const val NOTIFICATION_ID = 289

    /**
     * Sets up a channel with a badge, hidden on the lock screen, and with no sound, lights or
     * vibration, then registers it in the second apply. Bubbles are turned off only on API 29 and
     * newer, where setAllowBubbles exists. NotificationChannel needs API 26, so callers must check
     * the version first, as notify does.
     */
    fun createChannel(context: Context, channelId: String, channelName: String, importance: Int = NotificationManager.IMPORTANCE_HIGH) {
        NotificationChannel(channelId, channelName, importance).apply {
            setShowBadge(true)
            setLockscreenVisibility(Notification.VISIBILITY_SECRET)
            setSound(null, null)
            enableLights(false)
            enableVibration(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setAllowBubbles(false)
            }
        }.apply {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(this)
        }
    }

    fun createDefaultChannel(context: Context) {
        createChannel(context, CHANNEL_ID, CHANNEL_NAME)
    }

    /**
     * 发送通知
     */
    fun notify(time: String?, distance: String?, pace: String?, activityClass: Class<out AppCompatActivity> = MatchRunUIActivity::class.java) {
        val appContext = Utils.getApp()
        val mManager: NotificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Builders created before O take no channel id, so no channel is set up on that path.
        val compatBuilder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createDefaultChannel(appContext)
            NotificationCompat.Builder(appContext, CHANNEL_ID)
        } else {
            NotificationCompat.Builder(appContext)
        }

        val mRemoteViews4 = RemoteViews(UIHelper.getPackageName(), R.layout.notification_run_small).apply {
            setTextViewText(R.id.timeText, time)
            setTextViewText(R.id.distanceText, distance)
            setTextViewText(R.id.paceText, pace)
        }

        // Null sound and vibration together with setOnlyAlertOnce keep each later update for the
        // same id silent.
        compatBuilder
                .setTicker(AppUtils.getAppName())
                .setWhen(System.currentTimeMillis())
                .setCustomContentView(mRemoteViews4)
                .setSmallIcon(R.mipmap.app_logo)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setOngoing(true)


                //设置通知内容的优先级为最低
                .setPriority(NotificationCompat.PRIORITY_MIN)

                .setVibrate(null)

                .setSound(null)
                .setOnlyAlertOnce(true)
                .setGroupSummary(false)
                .setGroup("group_run")
        // 设置内容点击事件
        val intent = Intent(appContext, activityClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        }
        // Uses the uptime in milliseconds, cut to Int, as the request code. FLAG_UPDATE_CURRENT
        // puts this intent's extras on any matching pending intent.
        val pendingIntent = PendingIntent.getActivity(appContext, SystemClock.uptimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        compatBuilder.setContentIntent(pendingIntent)
        val notification: Notification = compatBuilder.build()
        // Assigning here replaces every flag that build() set. FLAG_NO_CLEAR stops clear-all from
        // dismissing the notification.
        notification.flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_ONLY_ALERT_ONCE or Notification.FLAG_NO_CLEAR
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before O there are no channels, so clearing defaults here is what stops the default
            // sound, vibration and lights.
            notification.defaults = 0
        }
        // The tag and id pair must match the one cancelNotice uses, or the cancel misses this
        // notification.
        mManager.notify(CHANNEL_ID, NOTIFICATION_ID, notification)
    }

    /**
     * 取消通知
     */
    @JvmStatic
    fun cancelNotice() {
        val mManager: NotificationManager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mManager.cancel(CHANNEL_ID, NOTIFICATION_ID)
        mManager.cancelAll()
    }
}
