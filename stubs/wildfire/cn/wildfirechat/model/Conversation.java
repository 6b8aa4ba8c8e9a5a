// Stand-in for the IM client SDK's cn.wildfirechat.model.Conversation: a chat is its type, its target
// (user id, group id or channel id) and its line.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A chat keyed by type, target and line: equals and hashCode use only those three, so exts never
 * splits one chat in two. A null type crosses a Parcel as -1, and a type number with no
 * ConversationType throws.
 */
public class Conversation implements Parcelable {

    public enum ConversationType {
        Single(0),
        Group(1),
        ChatRoom(2),
        Channel(3);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ConversationType type(int type) {
            for (ConversationType t : values()) {
                if (t.value == type) {
                    return t;
                }
            }
            throw new IllegalArgumentException("conversation type " + type + " is not valid");
        }
    }

    public ConversationType type;
    public String target;
    public int line;
    /**
     * Tools the chat offers (name -> its settings, mostly JSON); not part of the chat's identity.
     */
    public Map<String, String> exts = new HashMap<>();

    public Conversation() {
    }

    public Conversation(ConversationType type, String target) {
        this(type, target, 0);
    }

    public Conversation(ConversationType type, String target, int line) {
        this.type = type;
        this.target = target;
        this.line = line;
    }

    protected Conversation(Parcel in) {
        int t = in.readInt();
        this.type = t < 0 ? null : ConversationType.type(t);
        this.target = in.readString();
        this.line = in.readInt();
        in.readMap(this.exts, String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.getValue());
        dest.writeString(target);
        dest.writeInt(line);
        dest.writeMap(exts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation that = (Conversation) o;
        return line == that.line && type == that.type && Objects.equals(target, that.target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, target, line);
    }

    @Override
    public String toString() {
        return "Conversation{type=" + type + ", target='" + target + "', line=" + line + '}';
    }
}
