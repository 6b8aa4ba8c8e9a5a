// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnGroupInfoUpdateListener: group infos changed.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.GroupInfo;

public interface OnGroupInfoUpdateListener {
    void onGroupInfoUpdate(List<GroupInfo> groupInfos);
}
