// Stand-in for the IM client SDK's cn.wildfirechat.message.MediaMessageContent: base of contents that carry
// a file (a local path before upload, a remote url after).
package cn.wildfirechat.message;

import android.os.Parcel;

import cn.wildfirechat.message.core.MessagePayload;

public abstract class MediaMessageContent extends MessageContent {
    public String localPath;
    public String remoteUrl;

    public MediaMessageContent() {
    }

    protected MediaMessageContent(Parcel in) {
        super(in);
        localPath = in.readString();
        remoteUrl = in.readString();
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.localMediaPath = localPath;
        payload.remoteMediaUrl = remoteUrl;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        localPath = payload.localMediaPath;
        remoteUrl = payload.remoteMediaUrl;
        extra = payload.extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(localPath);
        dest.writeString(remoteUrl);
    }
}
