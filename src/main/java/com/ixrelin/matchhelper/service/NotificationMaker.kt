/*
 * Creates the silent notification channel and the notification that both foreground services show
 * while a rescue runs, and removes them afterwards. createNotification registers the channel
 * before every build, so callers need no separate setup step. Tapping the notification opens
 * RescuingMapActivity.
 */
package com.ixrelin.matchhelper.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.Utils
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.rescuemap.ui.RescuingMapActivity

object NotificationMaker {
    private const val CHANNEL_ID = "notification_id_rescuing"
    private const val CHANNEL_NAME = "救援中通知"

    /**
     * Shared id that both services pass to startForeground.
     */
    const val NOTIFICATION_ID = 621

    /**
     * The channel shows no badge, makes no sound, light or vibration, and stays hidden on the lock
     * screen. Bubbles are switched off only on Android 10 and later, because that call first
     * exists there. NotificationChannel needs Android 8.0; both services call createNotification
     * only under that check.
     */
    fun createChannel(context: Context, channelId: String, channelName: String, importance: Int = NotificationManager.IMPORTANCE_DEFAULT) {
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.setShowBadge(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        channel.setSound(null, null)
        channel.enableLights(false)
        channel.enableVibration(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            channel.setAllowBubbles(false)
        }
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(channel)
    }

    fun createDefaultChannel(context: Context) {
        createChannel(context, CHANNEL_ID, CHANNEL_NAME)
    }

    /**
     * A null title leaves the notification with only the fixed content text.
     */
    fun createNotification(context: Context, title: String?): Notification {
        createDefaultChannel(context)


        val intent = Intent(context, RescuingMapActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

        // The request code comes from uptime, so each build gets its own PendingIntent.
        // FLAG_IMMUTABLE is mandatory when targeting Android 12 or later.
        val builder = NotificationCompat.Builder(context.applicationContext, CHANNEL_ID)
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.app_logo)
            .setContentText("救援进行中")
            .setContentTitle(title)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, SystemClock.uptimeMillis().toInt(), intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

        return builder.build()
    }

    /**
     * Uses the global app context from Utils, so callers need no Context. cancelAll then removes
     * every notification this app has posted, not just the rescue one.
     */
    fun cancelNotice() {
        val notificationManager =
            Utils.getApp()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(CHANNEL_ID, NOTIFICATION_ID)
        notificationManager.cancelAll()
    }


}
