// Stand-in for the IM client SDK's cn.wildfirechat.model.UserInfo: an IM user, with the alias I gave them
// as a friend and the alias they use in a group.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user record that crosses a Parcel field by field in one order. Two UserInfos are equal only
 * when both carry the same non-null uid, and hashCode follows uid alone.
 */
public class UserInfo implements Parcelable {
    public String uid;
    public String name;
    public String displayName;
    public String portrait;
    public int gender;
    public String mobile;
    public String extra;
    public String friendAlias;
    public String groupAlias;
    public long updateDt;

    public UserInfo() {
    }

    public UserInfo(String uid) {
        this.uid = uid;
    }

    protected UserInfo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        displayName = in.readString();
        portrait = in.readString();
        gender = in.readInt();
        mobile = in.readString();
        extra = in.readString();
        friendAlias = in.readString();
        groupAlias = in.readString();
        updateDt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(portrait);
        dest.writeInt(gender);
        dest.writeString(mobile);
        dest.writeString(extra);
        dest.writeString(friendAlias);
        dest.writeString(groupAlias);
        dest.writeLong(updateDt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        return o instanceof UserInfo && uid != null && uid.equals(((UserInfo) o).uid);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }
}
