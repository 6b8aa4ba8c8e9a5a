package com.drarivio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keep-alive settings (whether it is on, which guard, which daemon type), kept in one preferences
 * file that the app and its services read. Values are written at once (apply).
 */
public class SharePreferenceUtils {

    private static final String FILE_NAME = "keep_alive_config";

    private static SharedPreferences prefs(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBool(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key was never written.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
