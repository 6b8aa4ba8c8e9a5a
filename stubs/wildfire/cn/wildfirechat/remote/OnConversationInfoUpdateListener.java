// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnConversationInfoUpdateListener: a chat's draft, pin, mute or unread state changed.
package cn.wildfirechat.remote;

import cn.wildfirechat.model.ConversationInfo;

public interface OnConversationInfoUpdateListener {
    default void onConversationDraftUpdate(ConversationInfo conversationInfo, String draft) {
    }

    default void onConversationTopUpdate(ConversationInfo conversationInfo, int top) {
    }

    default void onConversationSilentUpdate(ConversationInfo conversationInfo, boolean silent) {
    }

    default void onConversationUnreadStatusClear(ConversationInfo conversationInfo) {
    }
}
