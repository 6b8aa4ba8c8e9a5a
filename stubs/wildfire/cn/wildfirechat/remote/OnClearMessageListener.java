// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnClearMessageListener: all messages of a chat were cleared.
package cn.wildfirechat.remote;

import cn.wildfirechat.model.Conversation;

public interface OnClearMessageListener {
    void onClearMessage(Conversation conversation);
}
