// Stand-in for the IM client SDK's cn.wildfirechat.model.DomainInfo: a linked IM domain, as passed over the
// domain-update binder callback.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Domain fields cross a Parcel in declaration order, so writeToParcel and the Parcel constructor
 * must stay in step.
 */
public class DomainInfo implements Parcelable {
    public String domainId;
    public String name;
    public String desc;
    public String extra;
    public long updateDt;

    public DomainInfo() {
    }

    protected DomainInfo(Parcel in) {
        domainId = in.readString();
        name = in.readString();
        desc = in.readString();
        extra = in.readString();
        updateDt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domainId);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(extra);
        dest.writeLong(updateDt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DomainInfo> CREATOR = new Creator<DomainInfo>() {
        @Override
        public DomainInfo createFromParcel(Parcel in) {
            return new DomainInfo(in);
        }

        @Override
        public DomainInfo[] newArray(int size) {
            return new DomainInfo[size];
        }
    };
}
