// Stand-in for the IM client SDK's cn.wildfirechat.message.Message: one message of a chat, sent or received,
// with its content.
package cn.wildfirechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;

public class Message implements Parcelable {
    public long messageId;
    public Conversation conversation;
    public String sender;
    public String[] toUsers;
    public MessageContent content;
    public MessageDirection direction = MessageDirection.Send;
    public MessageStatus status = MessageStatus.Sending;
    public long messageUid;
    public long serverTime;
    public String localExtra;

    public Message() {
    }

    protected Message(Parcel in) {
        messageId = in.readLong();
        conversation = in.readParcelable(Conversation.class.getClassLoader());
        sender = in.readString();
        toUsers = in.createStringArray();
        content = in.readParcelable(getClass().getClassLoader());
        direction = MessageDirection.direction(in.readInt());
        status = MessageStatus.status(in.readInt());
        messageUid = in.readLong();
        serverTime = in.readLong();
        localExtra = in.readString();
    }

    /**
     * The one-line preview of the content, "" without content.
     */
    public String digest() {
        return content == null ? "" : content.digest(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        dest.writeParcelable(conversation, flags);
        dest.writeString(sender);
        dest.writeStringArray(toUsers);
        dest.writeParcelable(content, flags);
        dest.writeInt(direction.value());
        dest.writeInt(status.value());
        dest.writeLong(messageUid);
        dest.writeLong(serverTime);
        dest.writeString(localExtra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
