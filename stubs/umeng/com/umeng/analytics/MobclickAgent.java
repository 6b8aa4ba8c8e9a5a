// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common): page and event statistics are
// written to logcat only; nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private static PageMode pageMode = PageMode.AUTO;

    public enum PageMode {
        AUTO,
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        // The mode is only stored here and nothing reads it, whereas Umeng's SDK uses it to choose
        // automatic or manual page collection.
        pageMode = mode;
    }

    public static void onPageStart(String viewName) {
        Log.d(TAG, "page start " + viewName);
    }

    public static void onPageEnd(String viewName) {
        Log.d(TAG, "page end " + viewName);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "profile sign off");
    }
}
