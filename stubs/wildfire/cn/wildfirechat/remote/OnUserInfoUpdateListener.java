// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnUserInfoUpdateListener: user infos changed.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.UserInfo;

public interface OnUserInfoUpdateListener {
    void onUserInfoUpdate(List<UserInfo> userInfos);
}
