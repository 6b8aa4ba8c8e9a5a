// Stand-in for the IM client SDK's cn.wildfirechat.message.LinkMessageContent: a link card (title,
// digest, url, thumbnail url).
package cn.wildfirechat.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = MessageContentType.ContentType_Link, flag = PersistFlag.Persist_And_Count)
public class LinkMessageContent extends MessageContent {
    private String title;
    private String contentDigest;
    private String url;
    private String thumbnailUrl;

    public LinkMessageContent() {
    }

    public LinkMessageContent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    protected LinkMessageContent(Parcel in) {
        super(in);
        title = in.readString();
        contentDigest = in.readString();
        url = in.readString();
        thumbnailUrl = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentDigest() {
        return contentDigest;
    }

    public void setContentDigest(String contentDigest) {
        this.contentDigest = contentDigest;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        try {
            JSONObject json = new JSONObject();
            json.putOpt("d", contentDigest);
            json.putOpt("u", url);
            json.putOpt("t", thumbnailUrl);
            payload.content = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        title = payload.searchableContent;
        if (payload.content != null) {
            try {
                JSONObject json = new JSONObject(payload.content);
                contentDigest = json.optString("d", null);
                url = json.optString("u", null);
                thumbnailUrl = json.optString("t", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String digest(Message message) {
        return "[链接]" + (title == null ? "" : title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(contentDigest);
        dest.writeString(url);
        dest.writeString(thumbnailUrl);
    }

    public static final Creator<LinkMessageContent> CREATOR = new Creator<LinkMessageContent>() {
        @Override
        public LinkMessageContent createFromParcel(Parcel in) {
            return new LinkMessageContent(in);
        }

        @Override
        public LinkMessageContent[] newArray(int size) {
            return new LinkMessageContent[size];
        }
    };
}
