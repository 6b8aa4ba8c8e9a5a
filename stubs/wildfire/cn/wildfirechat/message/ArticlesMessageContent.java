// Stand-in for the IM client SDK's cn.wildfirechat.message.ArticlesMessageContent: a bundle of articles
// (a top one and the rest); forwarded as one link card per article.
package cn.wildfirechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = MessageContentType.ContentType_Articles, flag = PersistFlag.Persist_And_Count)
public class ArticlesMessageContent extends MessageContent {

    public static class Article implements Parcelable {
        public String articleId;
        public String cover;
        public String title;
        public String digest;
        public String url;

        public Article() {
        }

        protected Article(Parcel in) {
            articleId = in.readString();
            cover = in.readString();
            title = in.readString();
            digest = in.readString();
            url = in.readString();
        }

        public LinkMessageContent toLinkMessageContent() {
            LinkMessageContent link = new LinkMessageContent(title, url);
            link.setContentDigest(digest);
            link.setThumbnailUrl(cover);
            return link;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(articleId);
            dest.writeString(cover);
            dest.writeString(title);
            dest.writeString(digest);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Article> CREATOR = new Creator<Article>() {
            @Override
            public Article createFromParcel(Parcel in) {
                return new Article(in);
            }

            @Override
            public Article[] newArray(int size) {
                return new Article[size];
            }
        };
    }

    public Article topArticle;
    public List<Article> subArticles = new ArrayList<>();

    public ArticlesMessageContent() {
    }

    protected ArticlesMessageContent(Parcel in) {
        super(in);
        topArticle = in.readParcelable(Article.class.getClassLoader());
        subArticles = in.createTypedArrayList(Article.CREATOR);
    }

    /**
     * The top article first, then the others in order.
     */
    public List<LinkMessageContent> toLinkMessageContent() {
        List<LinkMessageContent> links = new ArrayList<>();
        if (topArticle != null) {
            links.add(topArticle.toLinkMessageContent());
        }
        if (subArticles != null) {
            for (Article article : subArticles) {
                links.add(article.toLinkMessageContent());
            }
        }
        return links;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = topArticle == null ? null : topArticle.title;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        // Decode here restores only extra, and encode writes no articles, so after a payload round
        // trip topArticle stays null and subArticles stays empty; the SDK class carries the
        // articles in the payload and decodes them back.
        extra = payload.extra;
    }

    @Override
    public String digest(Message message) {
        return topArticle == null || topArticle.title == null ? "[图文]" : topArticle.title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(topArticle, flags);
        dest.writeTypedList(subArticles);
    }

    public static final Creator<ArticlesMessageContent> CREATOR = new Creator<ArticlesMessageContent>() {
        @Override
        public ArticlesMessageContent createFromParcel(Parcel in) {
            return new ArticlesMessageContent(in);
        }

        @Override
        public ArticlesMessageContent[] newArray(int size) {
            return new ArticlesMessageContent[size];
        }
    };
}
