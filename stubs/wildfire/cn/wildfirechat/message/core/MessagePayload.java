// Stand-in for the IM client SDK's cn.wildfirechat.message.core.MessagePayload: the encoded form of a
// message content (what the store searches and what contents decode from).
package cn.wildfirechat.message.core;

import java.util.List;

public class MessagePayload {
    public int type;
    public String searchableContent;
    public String pushContent;
    public String content;
    public byte[] binaryContent;
    public int mentionedType;
    public List<String> mentionedTargets;
    public String extra;
    public String localMediaPath;
    public String remoteMediaUrl;
}
