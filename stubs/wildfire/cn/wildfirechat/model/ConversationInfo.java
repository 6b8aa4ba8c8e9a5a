// Stand-in for the IM client SDK's cn.wildfirechat.model.ConversationInfo: one row of the chat list as the
// client store sees it.
package cn.wildfirechat.model;

import cn.wildfirechat.message.Message;

public class ConversationInfo {
    public Conversation conversation;
    public Message lastMessage;
    public long timestamp;
    public String draft;
    public UnreadCount unreadCount = new UnreadCount();
    public int top;
    public boolean isSilent;

    public ConversationInfo() {
    }
}
