/*
 * Loads my friends from the IM client lazily. The list is first built when contactListLiveData is
 * asked for, and each friend update after that rebuilds it whole. The friend listener is added in
 * the constructor and removed in onCleared.
 */
package cn.brimetec.chat.kit.contact;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnFriendUpdateListener;

/**
 * My friends, kept current while the view model lives.
 */
public class ContactViewModel extends ViewModel implements OnFriendUpdateListener {
    private MutableLiveData<List<UIUserInfo>> contactListLiveData;

    public ContactViewModel() {
        ChatManager.Instance().addFriendUpdateListener(this);
    }

    public MutableLiveData<List<UIUserInfo>> contactListLiveData() {
        if (contactListLiveData == null) {
            contactListLiveData = new MutableLiveData<>();
            loadContacts();
        }
        return contactListLiveData;
    }

    private void loadContacts() {
        List<UIUserInfo> contacts = new ArrayList<>();
        for (UserInfo userInfo : ChatManager.Instance().getMyFriendListInfo(false)) {
            contacts.add(new UIUserInfo(userInfo));
        }
        contactListLiveData.setValue(contacts);
    }

    @Override
    public void onFriendListUpdate(List<String> updateFriendList) {
        // Updates that arrive before anyone asked for the list are dropped, since loadContacts
        // needs the LiveData to exist; the first request then loads the full current list anyway.
        if (contactListLiveData != null) {
            loadContacts();
        }
    }

    @Override
    protected void onCleared() {
        ChatManager.Instance().removeFriendUpdateListener(this);
    }
}
