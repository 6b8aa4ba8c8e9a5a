/*
 * Carries six nullable strings and implements Parcelable, so an instance can be flattened into a
 * Parcel and rebuilt from it.
 */
package cn.ixvoro.ixvaren.rpc.dto

import android.os.Parcel
import android.os.Parcelable

data class PosterEntity(var share_poster_url:String? = null,var name:String? = null,var package_name:String? = null,var game_name:String? = null,var time_used:String? = null,var team_info:String? = null):
    Parcelable{
    /**
     * Reads the strings back in the same order that writeToParcel writes them, so reordering
     * either side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(share_poster_url)
        parcel.writeString(name)
        parcel.writeString(package_name)
        parcel.writeString(game_name)
        parcel.writeString(time_used)
        parcel.writeString(team_info)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PosterEntity> {
        override fun createFromParcel(parcel: Parcel): PosterEntity {
            return PosterEntity(parcel)
        }

        override fun newArray(size: Int): Array<PosterEntity?> {
            return arrayOfNulls(size)
        }
    }
}
