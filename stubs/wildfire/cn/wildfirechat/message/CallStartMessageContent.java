// Stand-in for the IM client SDK's cn.wildfirechat.message.CallStartMessageContent: the record of an audio
// or video call.
package cn.wildfirechat.message;

import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = MessageContentType.ContentType_Call_Start, flag = PersistFlag.Persist)
public class CallStartMessageContent extends MessageContent {
    private String callId;
    private boolean audioOnly;

    public CallStartMessageContent() {
    }

    public CallStartMessageContent(String callId, boolean audioOnly) {
        this.callId = callId;
        this.audioOnly = audioOnly;
    }

    protected CallStartMessageContent(Parcel in) {
        super(in);
        callId = in.readString();
        audioOnly = in.readInt() != 0;
    }

    public String getCallId() {
        return callId;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = callId;
        // This stub puts only a one-byte audio flag into binaryContent; the SDK's call content
        // writes a JSON of call details there instead.
        payload.binaryContent = new byte[]{(byte) (audioOnly ? 1 : 0)};
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        callId = payload.content;
        audioOnly = payload.binaryContent != null && payload.binaryContent.length > 0 && payload.binaryContent[0] != 0;
    }

    @Override
    public String digest(Message message) {
        return audioOnly ? "[语音通话]" : "[视频通话]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(callId);
        dest.writeInt(audioOnly ? 1 : 0);
    }

    public static final Creator<CallStartMessageContent> CREATOR = new Creator<CallStartMessageContent>() {
        @Override
        public CallStartMessageContent createFromParcel(Parcel in) {
            return new CallStartMessageContent(in);
        }

        @Override
        public CallStartMessageContent[] newArray(int size) {
            return new CallStartMessageContent[size];
        }
    };
}
