/*
 * Message content of type 1000 whose payload is a JSON string parsed into a
 * RedPacketMsgContentBody. decode and the Parcel constructor fill content, then parse it into
 * contentBody. encode goes the other way, serializing contentBody back to JSON when present so
 * content and body stay matched. setRedPacketStatus edits the parsed body, and that change reaches
 * the payload at the next encode.
 */
package cn.wildfirechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import com.blankj.utilcode.util.GsonUtils;

@ContentTag(flag = PersistFlag.Persist_And_Count, type = 1000)
public class RedPacketMessageContent extends MessageContent {

    /**
     * Reads content then searchableContent, the order writeToParcel writes them after the
     * superclass fields; changing one order without the other misaligns the parcel.
     */
    protected RedPacketMessageContent(Parcel in) {
        super(in);
        content = in.readString();
        searchableContent = in.readString();

        if(contentBody == null) {
            contentBody = GsonUtils.fromJson(content, RedPacketMsgContentBody.class);
        }
    }

    private String content;//json
    private String searchableContent;

    public RedPacketMsgContentBody contentBody;
    public static class RedPacketMsgContentBody {
        public String id;
        public String discription;
        public String label;
        public String status;
        public String title;
        public String ico;
        public int type;
        public String bgColor;
    }

    public RedPacketMessageContent() {

    }

    public RedPacketMessageContent(String c) {
        this.content = c;
    }

    public static final Parcelable.Creator<RedPacketMessageContent> CREATOR = new Parcelable.Creator<RedPacketMessageContent>() {
        @Override
        public RedPacketMessageContent createFromParcel(Parcel in) {
            return new RedPacketMessageContent(in);
        }

        @Override
        public RedPacketMessageContent[] newArray(int size) {
            return new RedPacketMessageContent[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSearchableContent() {
        return searchableContent;
    }

    public void setSearchableContent(String searchableContent) {
        this.searchableContent = searchableContent;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        if(contentBody != null) {
            payload.content = GsonUtils.toJson(contentBody);
            // Keeps content in step with the body, so a later writeToParcel, which writes only
            // content, carries an edited status.
            this.content = payload.content;
        } else {
            payload.content = this.content;
        }
        payload.searchableContent = searchableContent;
        payload.mentionedType = this.mentionedType;
        payload.mentionedTargets = this.mentionedTargets;


        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        this.content = payload.content;
        this.searchableContent = payload.searchableContent;
        this.mentionedType = payload.mentionedType;
        this.mentionedTargets = payload.mentionedTargets;

        // Parses only when no body exists yet; if contentBody is already set, decoding new JSON
        // changes content but leaves the old body in place.
        if(contentBody == null) {
            contentBody = GsonUtils.fromJson(this.content, RedPacketMsgContentBody.class);
        }
    }

    @Override
    public String digest(Message message) {
        // Returns searchableContent as the digest, so the digest is null when the payload had
        // none.
        return searchableContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        dest.writeString(searchableContent);
    }

    /**
     * With a body present, sets the status and picks one of two color strings: the first only for
     * "notReceive", the second for any other status. Does nothing when no body was parsed.
     */
    public void setRedPacketStatus(String status){
        if(contentBody == null){
            return;
        }
        contentBody.status = status;
        if(status.equals("notReceive")){
            contentBody.bgColor = "#FA9D3B";
        }else {
            contentBody.bgColor = "#FDE1C3";
        }
    }
    public String getRedPacketStatus(){
        if(contentBody == null){
            return "";
        }
        // Maps the five known status codes to Chinese display labels; an unknown status, like a
        // missing body, yields an empty string.
        String statusTxt = "";
        if (contentBody.status.equals("notReceive")){
            statusTxt = "未领取";
        }else if(contentBody.status.equals("received")){
            statusTxt = "已领取";
        }else if(contentBody.status.equals("receiveOver")){
            statusTxt = "已被领完";
        }else if(contentBody.status.equals("expired")){
            statusTxt = "已过期";
        }else if(contentBody.status.equals("receivedByOther")){
            statusTxt = "已被领取";
        }

        return statusTxt;
    }
}
