// Stand-in for the IM client SDK's cn.wildfirechat.model.ConversationSearchResult: a chat whose stored
// messages match a search, with the match count and (for one match) the message itself.
package cn.wildfirechat.model;

import cn.wildfirechat.message.Message;

public class ConversationSearchResult {
    public Conversation conversation;
    public Message marchedMessage;
    public long timestamp;
    public int marchedCount;
}
