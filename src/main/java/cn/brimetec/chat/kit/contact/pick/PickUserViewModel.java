package cn.brimetec.chat.kit.contact.pick;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.wildfirechat.model.UserInfo;

/**
 * The users a picker offers, the ones picked (in pick order), and search over the offered ones.
 */
public class PickUserViewModel extends ViewModel {
    private List<UIUserInfo> users = new ArrayList<>();
    private final List<UIUserInfo> checkedUsers = new ArrayList<>();

    public void setUsers(List<UIUserInfo> users) {
        this.users = users == null ? new ArrayList<>() : new ArrayList<>(users);
    }

    /**
     * The offered users whose group alias, friend alias, display name, name or id contains the
     * keyword, ignoring case; none for an empty keyword.
     */
    public List<UIUserInfo> searchUser(String keyword) {
        List<UIUserInfo> result = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        for (UIUserInfo uiUserInfo : users) {
            if (uiUserInfo == null) {
                continue;
            }
            UserInfo user = uiUserInfo.getUserInfo();
            if (contains(user.groupAlias, key) || contains(user.friendAlias, key) || contains(user.displayName, key)
                    || contains(user.name, key) || contains(user.uid, key)) {
                result.add(uiUserInfo);
            }
        }
        return result;
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }

    public List<UIUserInfo> getCheckedUsers() {
        return new ArrayList<>(checkedUsers);
    }

    public boolean isChecked(UIUserInfo user) {
        return indexOfChecked(user) >= 0;
    }

    /**
     * Picks or drops the user (users are the same when their ids are).
     */
    public void checkUser(UIUserInfo user, boolean checked) {
        int index = indexOfChecked(user);
        if (checked && index < 0) {
            checkedUsers.add(user);
        } else if (!checked && index >= 0) {
            checkedUsers.remove(index);
        }
    }

    private int indexOfChecked(UIUserInfo user) {
        for (int i = 0; i < checkedUsers.size(); i++) {
            if (TextUtils.equals(checkedUsers.get(i).getUserInfo().uid, user.getUserInfo().uid)) {
                return i;
            }
        }
        return -1;
    }
}
