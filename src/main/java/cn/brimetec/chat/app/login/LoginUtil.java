package cn.brimetec.chat.app.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.wildfirechat.remote.ChatManager;

/**
 * Logs the IM user in and out. The login is kept, so InitChat connects the same user when the app
 * starts again.
 */
public class LoginUtil {
    public static final String SP_CONFIG = "config";
    public static final String KEY_ID = "id";
    public static final String KEY_TOKEN = "token";

    /**
     * Connects as the IM user the app's server gave (userId, with its credential token) and keeps
     * the login. Without either nothing happens.
     */
    public void loginWithSms(Context context, String userId, String token) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return;
        }
        ChatManager.Instance().connect(userId, token);
        SharedPreferences sp = context.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_ID, userId).putString(KEY_TOKEN, token).apply();
    }

    /**
     * Disconnects (the user's chats stay stored for their next login) and forgets the login.
     */
    public void exit(Context context) {
        ChatManager.Instance().disconnect(true, false);
        context.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
