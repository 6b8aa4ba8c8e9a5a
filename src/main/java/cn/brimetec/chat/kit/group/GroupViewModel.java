package cn.brimetec.chat.kit.group;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

/**
 * IM groups and their members as the chat screens show them.
 */
public class GroupViewModel extends ViewModel {

    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        return ChatManager.Instance().getGroupInfo(groupId, refresh);
    }

    /**
     * The member's alias in the group, else their name.
     */
    public String getGroupMemberDisplayName(String groupId, String memberId) {
        return ChatManager.Instance().getGroupMemberDisplayName(groupId, memberId);
    }

    /**
     * The current members, in the order they joined, with their alias in the group.
     */
    public MutableLiveData<List<UIUserInfo>> getGroupMemberUIUserInfosLiveData(String groupId, boolean refresh) {
        return new MutableLiveData<>(membersOf(groupId, refresh, false));
    }

    /**
     * The owner and the managers.
     */
    public MutableLiveData<List<UIUserInfo>> getGroupOwnerUIUserInfosLiveData(String groupId, boolean refresh) {
        return new MutableLiveData<>(membersOf(groupId, refresh, true));
    }

    private List<UIUserInfo> membersOf(String groupId, boolean refresh, boolean ownerAndManagers) {
        List<UIUserInfo> users = new ArrayList<>();
        if (groupId == null) {
            return users;
        }
        for (GroupMember member : ChatManager.Instance().getGroupMembers(groupId, refresh)) {
            if (ownerAndManagers && member.type != GroupMember.GroupMemberType.Owner && member.type != GroupMember.GroupMemberType.Manager) {
                continue;
            }
            users.add(new UIUserInfo(ChatManager.Instance().getUserInfo(member.memberId, groupId, false)));
        }
        return users;
    }

    /**
     * Removes the members (only the owner or a manager may); the result is true once they are out.
     * notifyMsg, when given, goes into the group's chat on the first of notifyLines.
     */
    public MutableLiveData<Boolean> removeGroupMember(GroupInfo groupInfo, List<String> memberIds, MessageContent notifyMsg, List<Integer> notifyLines) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager.Instance().removeGroupMembers(groupInfo.target, memberIds, notifyLines, notifyMsg, new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.setValue(true);
            }

            @Override
            public void onFail(int errorCode) {
                result.setValue(false);
            }
        });
        return result;
    }
}
