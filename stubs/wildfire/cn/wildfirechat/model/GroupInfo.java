// Stand-in for the IM client SDK's cn.wildfirechat.model.GroupInfo: an IM group (target is the group id).
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group record that crosses a Parcel field by field in one fixed order. Its type defaults to
 * Restricted and crosses as its number; a number with no GroupType throws on read.
 */
public class GroupInfo implements Parcelable {

    public enum GroupType {
        Normal(0),
        Free(1),
        Restricted(2);

        private final int value;

        GroupType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static GroupType type(int type) {
            for (GroupType t : values()) {
                if (t.value == type) {
                    return t;
                }
            }
            throw new IllegalArgumentException("group type " + type + " is not valid");
        }
    }

    public String target;
    public String name;
    public String portrait;
    public String owner;
    public GroupType type = GroupType.Restricted;
    public int memberCount;
    public String extra;
    public String remark;
    public long updateDt;

    public GroupInfo() {
    }

    protected GroupInfo(Parcel in) {
        target = in.readString();
        name = in.readString();
        portrait = in.readString();
        owner = in.readString();
        type = GroupType.type(in.readInt());
        memberCount = in.readInt();
        extra = in.readString();
        remark = in.readString();
        updateDt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(target);
        dest.writeString(name);
        dest.writeString(portrait);
        dest.writeString(owner);
        dest.writeInt(type.value());
        dest.writeInt(memberCount);
        dest.writeString(extra);
        dest.writeString(remark);
        dest.writeLong(updateDt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return new GroupInfo(in);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    @Override
    public String toString() {
        return "GroupInfo{target='" + target + "', name='" + name + "', owner='" + owner + "', memberCount=" + memberCount + '}';
    }
}
