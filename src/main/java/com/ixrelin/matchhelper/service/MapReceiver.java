/*
 * Turns a broadcast with action net.mobile.RescuingMapActivity into opening one of two screens,
 * picked by the integer extra isMap. Value 1 opens the rescue map activity; any other value opens
 * the help list, including 0 when the extra is absent. Broadcasts with other actions or no extras
 * are ignored, and a failure while starting an activity is logged rather than thrown.
 */
package com.ixrelin.matchhelper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

public class MapReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("net.mobile.RescuingMapActivity".equals(action)) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                int isMap = bundle.getInt("isMap");
                try {
                    if (isMap==1) {
                        Intent intent1 = new Intent();
                        intent1.setClassName(context.getPackageName(), "com.ixrelin.matchhelper.rescuemap.ui.RescuingMapActivity");
                        // Starting an activity from a receiver's non-activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    } else {
                        Intent intent2 = new Intent();
                        intent2.setClassName(context.getPackageName(), "com.ixrelin.matchhelper.personalcenter.ui.HelpListActivity");
                        // This branch starts through ActivityUtils instead of the receiver's
                        // context and sets no flags of its own.
                        ActivityUtils.startActivity(intent2);
                    }
                } catch (Throwable throwable) {
                    LogUtils.e(throwable.getMessage());
                }
            }
        }
    }
}
