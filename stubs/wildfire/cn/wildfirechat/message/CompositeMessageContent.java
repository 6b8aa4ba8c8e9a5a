// Stand-in for the IM client SDK's cn.wildfirechat.message.CompositeMessageContent: several messages
// forwarded together as one chat record under a title.
package cn.wildfirechat.message;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = MessageContentType.ContentType_Composite_Message, flag = PersistFlag.Persist_And_Count)
public class CompositeMessageContent extends MessageContent {
    private String title;
    private List<Message> messages = new ArrayList<>();

    public CompositeMessageContent() {
    }

    protected CompositeMessageContent(Parcel in) {
        super(in);
        title = in.readString();
        messages = in.createTypedArrayList(Message.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        // Only the title survives a payload round trip in this stub, since encode writes no
        // messages and decode leaves the list untouched; the SDK class encodes the contained
        // messages into the payload and restores them.
        title = payload.searchableContent;
    }

    @Override
    public String digest(Message message) {
        return "[聊天记录]" + (title == null ? "" : title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeTypedList(messages);
    }

    public static final Creator<CompositeMessageContent> CREATOR = new Creator<CompositeMessageContent>() {
        @Override
        public CompositeMessageContent createFromParcel(Parcel in) {
            return new CompositeMessageContent(in);
        }

        @Override
        public CompositeMessageContent[] newArray(int size) {
            return new CompositeMessageContent[size];
        }
    };
}
