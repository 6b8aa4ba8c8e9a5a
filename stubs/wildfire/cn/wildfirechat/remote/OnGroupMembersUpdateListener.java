// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnGroupMembersUpdateListener: the members of a group changed.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.GroupMember;

public interface OnGroupMembersUpdateListener {
    void onGroupMembersUpdate(String groupId, List<GroupMember> groupMembers);
}
