// Stand-in for the IM client SDK's cn.wildfirechat.message.VideoMessageContent: a video message; the
// thumbnail is taken from the local file.
package cn.wildfirechat.message;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Parcel;
import android.provider.MediaStore;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = MessageContentType.ContentType_Video, flag = PersistFlag.Persist_And_Count)
public class VideoMessageContent extends MediaMessageContent {
    private Bitmap thumbnail;

    public VideoMessageContent() {
    }

    public VideoMessageContent(String videoPath) {
        this.localPath = videoPath;
    }

    protected VideoMessageContent(Parcel in) {
        super(in);
    }

    /**
     * Unlike the SDK, which carries the thumbnail inside the message, this stub only builds it
     * from localPath, so without a local file it gives null.
     */
    @SuppressWarnings("deprecation")
    public Bitmap getThumbnail() {
        if (thumbnail == null && localPath != null) {
            thumbnail = ThumbnailUtils.createVideoThumbnail(localPath, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        return thumbnail;
    }

    @Override
    public String digest(Message message) {
        return "[视频]";
    }

    public static final Creator<VideoMessageContent> CREATOR = new Creator<VideoMessageContent>() {
        @Override
        public VideoMessageContent createFromParcel(Parcel in) {
            return new VideoMessageContent(in);
        }

        @Override
        public VideoMessageContent[] newArray(int size) {
            return new VideoMessageContent[size];
        }
    };
}
