// Stand-in for the Qiniu Android SDK 8.x logger com.qiniu.android.utils.LogUtil:
// only the error-level tag log the app calls, written to android.util.Log.
package com.qiniu.android.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
