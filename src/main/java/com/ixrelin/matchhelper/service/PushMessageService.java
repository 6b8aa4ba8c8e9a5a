/*
 * Receives push SDK callbacks and acts on two of them. When a notification arrives, its extras are
 * posted as a HelpListEvent on HermesEventBus for other components to consume. When a notification
 * is opened, it reads the current-screen flag from MMKV storage and, if a rescue game ID is
 * stored, refreshes the help list. It then sends an explicit broadcast to MapReceiver, which uses
 * that flag to choose the screen. The other callbacks only log.
 */
package com.ixrelin.matchhelper.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.mmkv.MMKV;
import com.ixrelin.matchhelper.MyLive;
import com.ixrelin.matchhelper.event.HelpListEvent;

import timber.log.Timber;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class PushMessageService extends JPushMessageReceiver {

    private static final String TAG = "MessageReceiver";

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        Timber.tag(TAG).e("onConnected");
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Timber.tag(TAG).e("onRegister %s", registrationId);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Timber.tag("bieming").i("bieming:%s", jPushMessage.getAlias());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        // Posting is wrapped so that a failure building or delivering the event is only logged and
        // never escapes the SDK callback.
        try {
            Timber.tag(TAG).e("onNotifyMessageArrived %s", notificationMessage.notificationExtras);
            HermesEventBus.getDefault().post(new HelpListEvent(notificationMessage.notificationExtras));
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Timber.tag(TAG).e("onNotifyMessageOpened %s", notificationMessage.notificationExtras);
        // The whole block is skipped while MMKV has no root directory, that is before it is
        // initialized, so opening a notification then does nothing further.
        if (null != MMKV.getRootDir()) {
            // The "id" store is opened in multi-process mode so a value written by another process
            // is seen here; decodeInt yields 0 for a missing key, which MapReceiver treats as the
            // help list.
            MMKV mmkv = MMKV.mmkvWithID("id", MMKV.MULTI_PROCESS_MODE);
            int page = mmkv.decodeInt("isRescuingMapActivity");
            Timber.tag(TAG).e(String.valueOf(page));
            String rescueGameId = MMKV.defaultMMKV().decodeString("rescueGameId");
            // Both null and empty IDs skip the refresh and the broadcast, so tapping a
            // notification with no stored rescue game opens nothing.
            if (null != rescueGameId && !rescueGameId.isEmpty()) {
                MyLive.INSTANCE.updateHelpList();
                Intent intent = new Intent("net.mobile.RescuingMapActivity");
                // 指定接收者，以显式方式发送广播
                intent.setClassName(AppUtils.getAppPackageName(), "com.ixrelin.matchhelper.service.MapReceiver");
                // page is passed unchanged: 1 makes MapReceiver open the rescue map, and any other
                // value opens the help list.
                intent.putExtra("isMap", page);
                context.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Timber.tag(TAG).e("onMessage");
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Timber.tag(TAG).e("[onMultiActionClicked] 用户点击了通知栏按钮");
        // Extras may be null; the handler then logs and returns, and a null action extra is only
        // logged.
        Bundle nActionExtraMap = intent.getExtras();
        if (null == nActionExtraMap) {
            Timber.tag(TAG).d("ACTION_NOTIFICATION_CLICK_ACTION getExtras is null");
            return;
        }
        String nActionExtra = nActionExtraMap.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (null == nActionExtra) {
            Timber.tag(TAG).d("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
        }
    }
}
