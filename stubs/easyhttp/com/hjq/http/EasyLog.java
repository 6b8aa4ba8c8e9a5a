// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): request logging, on when
// EasyConfig.setLogEnabled(true).
package com.hjq.http;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.hjq.http.request.HttpRequest;

public final class EasyLog {

    private static final String TAG = "EasyHttp";

    private EasyLog() {}

    private static boolean isEnabled() {
        try {
            return EasyConfig.getInstance().isLogEnabled();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void printLog(HttpRequest<?> httpRequest, String log) {
        if (!isEnabled() || log == null) {
            return;
        }
        Log.d(TAG, log);
    }

    /** Logs JSON text indented; text that is not JSON is logged as it is. */
    public static void printJson(HttpRequest<?> httpRequest, String json) {
        if (!isEnabled() || json == null) {
            return;
        }
        String text = json;
        String trimmed = json.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            try {
                text = new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(trimmed));
            } catch (RuntimeException ignored) {
                // not valid JSON: keep the raw text
            }
        }
        Log.d(TAG, text);
    }
}
