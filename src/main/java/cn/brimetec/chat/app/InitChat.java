package cn.brimetec.chat.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.brimetec.chat.app.login.LoginUtil;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.wildfirechat.remote.ChatManager;

/**
 * Sets up the IM client and the chat kit when the app starts, and connects again the IM user who
 * was logged in when the app last ran.
 */
public class InitChat {

    public InitChat(Application application) {
        ChatManager.init(application, null);
        WfcUIKit.init(application);
        SharedPreferences sp = application.getSharedPreferences(LoginUtil.SP_CONFIG, Context.MODE_PRIVATE);
        String id = sp.getString(LoginUtil.KEY_ID, null);
        String token = sp.getString(LoginUtil.KEY_TOKEN, null);
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
            ChatManager.Instance().connect(id, token);
        }
    }
}
