// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnFriendUpdateListener: my friend list changed.
package cn.wildfirechat.remote;

import java.util.List;

public interface OnFriendUpdateListener {
    void onFriendListUpdate(List<String> updateFriendList);
}
