/*
 * Base for the keep-alive services. Each subclass names a companion process suffix, and on
 * creation the base puts the service in the foreground with a shared ongoing notification and
 * wakes that process. On Android 8.0 and later, startForeground runs from onCreate, onStartCommand
 * and onBind. It reuses one notification built per instance, on a channel that is created the
 * first time it is needed. onStartCommand returns START_STICKY, and onDestroy cancels every
 * notification the app has posted.
 */
package com.drarivio.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleService;

import com.drarivio.constant.Const;
import com.drarivio.manager.ProcessManager;
import com.drarivio.util.SharePreferenceUtils;
import com.permanent.keepalive.R;
import com.tencent.mmkv.MMKV;

import timber.log.Timber;

public abstract class BaseService extends LifecycleService {

    /**
     * Built lazily by getNotification and kept for this instance's lifetime, so the title read
     * from MMKV is fixed when it is first built.
     */
    private Notification notification;

    /**
     * 创建通知栏，默认创建做步的状态
     */
    public Notification createNotification(Context cxt, String channelId) {
        // The layout's icon and text are made visible only when a non-empty title is found.
        RemoteViews rv = new RemoteViews(cxt.getPackageName(), R.layout.layout_notification);
        // The default applies only when the key is absent. A stored empty string skips the block
        // below and leaves the layout's own visibility unchanged.
        String strTitle = MMKV.defaultMMKV().getString(Const.noticeTitle, "随心跑！");
        if (!TextUtils.isEmpty(strTitle)) {
            rv.setViewVisibility(R.id.imgNoticeIcon, View.VISIBLE);
            rv.setViewVisibility(R.id.txtNoticeContent, View.VISIBLE);
            rv.setTextViewText(R.id.txtNoticeContent, strTitle);
        }
        // One RemoteViews serves as the normal, expanded and heads-up content. Minimum priority,
        // silence and private visibility keep the ongoing notification quiet.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(cxt, channelId)
                .setWhen(System.currentTimeMillis())
                //小图标
                .setSmallIcon(R.mipmap.daemon)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                //通知栏优先级
                .setPriority(NotificationCompat.PRIORITY_MIN)
                //通知前台常驻
                .setOngoing(true)
                .setContent(rv)
                .setCustomContentView(rv)
                .setCustomBigContentView(rv)
                .setCustomHeadsUpContentView(rv)
                //通知栏静音
                .setVibrate(null)
                .setSound(null)
                .setSilent(true)
                //设置组摘要类型
                .setGroupSummary(false)
                //设置组名称
                .setGroup("group_alive");
        //>=8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(cxt);
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            // The channel is created only if it is missing. Android keeps the settings of an
            // existing channel, so later edits here do not reach a device that already has it.
            if (channel == null) {
                channel = new NotificationChannel(channelId, "保持运行", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("显示跑步状态");
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setShowBadge(false);
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.enableVibration(false);
                manager.createNotificationChannel(channel);
            }
            builder.setChannelId(channelId);
        }
        return builder.build();
    }

    private Notification getNotification() {
        if (notification == null) {
            // The channel id joins the package name and the notification id as text:
            // com.example.app plus 5710 gives com.example.app5710. Every subclass uses the same
            // channel.
            notification = createNotification(this, getPackageName() + Const.NotificationId);
        }
        return notification;
    }

    /**
     * Read only for the log lines. Returns false when the preference has never been set.
     */
    private boolean getIsEnableKeepAlive() {
        return SharePreferenceUtils.getBoolean(this, Const.keyIsEnableKeepAlive, false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. onStartCommand
        // then runs again, possibly with a null intent.
        super.onStartCommand(intent, flags, startId);
        startForeground();
        Timber.tag(this.getClass().getSimpleName()).w("onStartCommand，isLaunchDaemon：%s", getIsEnableKeepAlive());
        return START_STICKY;
    }

    /**
     * An empty value makes ProcessManager.startProcess return without doing anything.
     */
    protected abstract String getSubProcessName();

    @Override
    public void onCreate() {
        super.onCreate();
        // The service enters the foreground first, and only then is its companion process woken.
        startForeground();
        //启动对应的子进程
        ProcessManager.getInstance().startProcess(this, getSubProcessName());
        Timber.tag(this.getClass().getSimpleName()).w("onCreate，isLaunchDaemon：%s", getIsEnableKeepAlive());
    }

    private void startForeground() {
        //升级Android8.0后尝试运行前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every subclass posts under id 5710, so the app shows one keep-alive notification
            // however many of these services are running.
            startForeground(Const.NotificationId, getNotification());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also promotes the service, because a bind alone never passes through
        // onStartCommand.
        startForeground();
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        // cancelAll removes every notification this app has posted, not only id 5710.
        // stopForeground(true) then ends the foreground state and removes its notification.
        super.onDestroy();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        notificationManagerCompat.cancel(Const.NotificationId);
        notificationManagerCompat.cancelAll();
        stopForeground(true);
        Timber.tag(this.getClass().getSimpleName()).w("onDestroy，isLaunchDaemon：%s", getIsEnableKeepAlive());
    }
}
