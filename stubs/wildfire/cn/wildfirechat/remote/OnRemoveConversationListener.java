// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnRemoveConversationListener: a chat was removed from the list.
package cn.wildfirechat.remote;

import cn.wildfirechat.model.Conversation;

public interface OnRemoveConversationListener {
    void onConversationRemove(Conversation conversation);
}
