// Stand-in for the JPush SDK's JPushInterface (cn.jiguang.sdk:jpush): push is not available here,
// so init and settings are accepted and kept, and no registration ever happens.
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.JPushCollectControl;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean smartPushEnable = true;
    private static boolean geofenceEnable = true;
    private static boolean dataInsightsEnable = true;
    private static JPushCollectControl collectControl;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        smartPushEnable = enable;
    }

    public static void setGeofenceEnable(Context context, boolean enable) {
        geofenceEnable = enable;
    }

    public static void setDataInsightsEnable(Context context, boolean enable) {
        dataInsightsEnable = enable;
    }

    public static void setCollectControl(Context context, JPushCollectControl control) {
        collectControl = control;
    }

    /** No device registers with the push service here, so the id stays empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Opened-notification statistics go nowhere. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
