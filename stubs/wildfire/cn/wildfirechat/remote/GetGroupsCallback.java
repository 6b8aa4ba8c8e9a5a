// Stand-in for the IM client SDK's cn.wildfirechat.remote.GetGroupsCallback: the groups asked for.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.GroupInfo;

public interface GetGroupsCallback {
    void onSuccess(List<GroupInfo> groupInfos);

    void onFail(int errorCode);
}
