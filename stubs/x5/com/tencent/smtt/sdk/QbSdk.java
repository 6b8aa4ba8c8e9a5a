// Stand-in for the X5 SDK's QbSdk. No X5 core is ever present or fetched: WebView is the platform WebView,
// so init reports the system core (onViewInitFinished(false)) and the core version is 0.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    static TbsListener listener;
    static boolean downloadWithoutWifi;
    static final Map<String, Object> settings = new HashMap<>();

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setDownloadWithoutWifi(boolean enabled) {
        downloadWithoutWifi = enabled;
    }

    public static void setTbsListener(TbsListener tbsListener) {
        listener = tbsListener;
    }

    /** The installed X5 core's version; 0 as none is installed. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    /** Forgets any X5 core state; there is none to clear. */
    public static void reset(Context context) {
    }

    public static void initTbsSettings(Map<String, Object> map) {
        settings.putAll(map);
    }

    /** Reports on the main thread that the core is ready and views use the system WebView. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}
