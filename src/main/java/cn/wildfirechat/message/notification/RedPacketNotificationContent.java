/*
 * Notification content of type 1001 carrying JSON that is parsed into a RedPacketNoticeBody.
 * encode serializes the body back into content, while decode and the Parcel constructor parse
 * content into the body when none exists yet. The text shown depends on who views it, as chosen by
 * the body's getTitle.
 */
package cn.wildfirechat.message.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.remote.ChatManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

@ContentTag(flag = PersistFlag.Persist, type = 1001)
public class RedPacketNotificationContent extends NotificationMessageContent {

    public RedPacketNotificationContent() {
        super();
    }

    protected RedPacketNotificationContent(Parcel in) {
        super(in);
        this.content = in.readString();

        if(noticeBody == null) {
            noticeBody = GsonUtils.fromJson(content, RedPacketNoticeBody.class);
        }
    }

    @Override
    public String formatNotification(Message message) {
        // Falls back to pushContent when no body was parsed, and null2Length0 turns a null result
        // into an empty string.
        String text = noticeBody != null ? noticeBody.getTitle() : pushContent;
        return StringUtils.null2Length0(text);
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        if(noticeBody != null) {
            payload.content = GsonUtils.toJson(noticeBody);
            this.content = payload.content;
        } else {
            payload.content = this.content;
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        this.content = payload.content;
        this.pushContent = payload.pushContent;
        // Only content and pushContent come from the payload; an existing noticeBody is kept even
        // if the new JSON differs.
        if(noticeBody == null) {
            noticeBody = GsonUtils.fromJson(this.content, RedPacketNoticeBody.class);
        }
    }

    public static final Parcelable.Creator<RedPacketNotificationContent> CREATOR = new Parcelable.Creator<RedPacketNotificationContent>() {
        @Override
        public RedPacketNotificationContent createFromParcel(Parcel in) {
            return new RedPacketNotificationContent(in);
        }

        @Override
        public RedPacketNotificationContent[] newArray(int size) {
            return new RedPacketNotificationContent[size];
        }
    };

    private String content;//json

    public RedPacketNoticeBody noticeBody;
    public class RedPacketNoticeBody {
        public String id;
        public String title;
        public String receiverTitle;
        public String ico;
        public String sender;
        public String clickText;

        public String getTitle(){
            String result = title;
            // A viewer other than the sender sees receiverTitle when it is non-empty, and
            // otherwise title. For example, with sender "a", a view by user "b" with receiverTitle
            // set returns receiverTitle, while user "a" gets title.
            if(!TextUtils.equals(ChatManager.Instance().getUserId(), sender)) {
                if (!TextUtils.isEmpty(receiverTitle)) {
                    result = receiverTitle;
                }
            }
            return result;
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Only content follows the superclass fields; the Parcel constructor rebuilds noticeBody
        // from it.
        dest.writeString(this.content);
    }
}
