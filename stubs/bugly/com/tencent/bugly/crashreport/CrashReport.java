// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport): nothing is reported to a
// server; the settings are kept in memory and caught exceptions are written to logcat.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";

    private static String appId;
    private static UserStrategy strategy;
    private static String userId;
    private static int userSceneTag;
    private static final Map<String, String> userData = new LinkedHashMap<>();

    /**
     * Only keeps the app id and strategy in memory; real Bugly starts catching crashes and
     * uploading reports here, while this stub catches and sends nothing.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    public static void setUserId(Context context, String userId) {
        CrashReport.userId = userId;
    }

    public static void putUserData(Context context, String key, String value) {
        synchronized (userData) {
            userData.put(key, value);
        }
    }

    public static void setUserSceneTag(Context context, int tagId) {
        userSceneTag = tagId;
    }

    public static void postCatchedException(Throwable thr) {
        Log.w(TAG, "caught exception (scene " + userSceneTag + ", user " + userId + ")", thr);
    }

    public static class UserStrategy {
        private final Context context;
        private String appChannel;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }
    }
}
