package cn.brimetec.chat.kit.user;

import androidx.lifecycle.ViewModel;

import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * IM users as the chat screens show them.
 */
public class UserViewModel extends ViewModel {

    public UserInfo getUserInfo(String userId, boolean refresh) {
        return ChatManager.Instance().getUserInfo(userId, refresh);
    }

    /**
     * My alias for the user, else their display name, else their name, else their id.
     */
    public String getUserDisplayNameEx(UserInfo userInfo) {
        return ChatManager.Instance().getUserDisplayName(userInfo);
    }
}
