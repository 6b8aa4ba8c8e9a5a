// Stand-in for the IM client SDK's cn.wildfirechat.model.UnreadCount: unread received messages of a chat,
// split into plain ones, ones that mention me and ones that mention everyone.
package cn.wildfirechat.model;

public class UnreadCount {
    public int unread;
    public int unreadMention;
    public int unreadMentionAll;

    public UnreadCount() {
    }
}
