// Stand-in for the IM client SDK's cn.wildfirechat.message.ImageMessageContent: a picture message; the
// thumbnail is scaled down from the local file.
package cn.wildfirechat.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = MessageContentType.ContentType_Image, flag = PersistFlag.Persist_And_Count)
public class ImageMessageContent extends MediaMessageContent {
    private static final int THUMBNAIL_SIZE = 200;

    private Bitmap thumbnail;

    public ImageMessageContent() {
    }

    public ImageMessageContent(String path) {
        this.localPath = path;
    }

    protected ImageMessageContent(Parcel in) {
        super(in);
    }

    /**
     * This stub scales the thumbnail from the local file and never encodes it; the SDK's image
     * content carries thumbnail bytes in its payload instead.
     */
    public Bitmap getThumbnail() {
        if (thumbnail == null && localPath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(localPath);
            if (bitmap != null) {
                thumbnail = ThumbnailUtils.extractThumbnail(bitmap, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
            }
        }
        return thumbnail;
    }

    @Override
    public String digest(Message message) {
        return "[图片]";
    }

    public static final Creator<ImageMessageContent> CREATOR = new Creator<ImageMessageContent>() {
        @Override
        public ImageMessageContent createFromParcel(Parcel in) {
            return new ImageMessageContent(in);
        }

        @Override
        public ImageMessageContent[] newArray(int size) {
            return new ImageMessageContent[size];
        }
    };
}
