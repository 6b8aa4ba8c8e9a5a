/*
 * Holds real-name data: an id, an id type, an id number, a name and images, which default to null.
 * It is Parcelable, so it can be written to a Parcel and rebuilt from one.
 */
package com.baidu.idl.face.example.model

import android.os.Parcel
import android.os.Parcelable

class RealNameRequestBean : Parcelable {
    val id: Int
    val idType: Int
    val idNum: String?
    val name: String?
    val images: String?

    constructor(id: Int, idType: Int, idNum: String?, name: String?, images: String? = null) {
        this.id = id
        this.idType = idType
        this.idNum = idNum
        this.name = name
        this.images = images
    }

    /**
     * Reads two ints, then three nullable strings, in the exact order writeToParcel writes them;
     * changing one order without the other mixes up the values.
     */
    constructor(parcel: Parcel) {
        id = parcel.readInt()
        idType = parcel.readInt()
        idNum = parcel.readString()
        name = parcel.readString()
        images = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(idType)
        parcel.writeString(idNum)
        parcel.writeString(name)
        parcel.writeString(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR so Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<RealNameRequestBean> {
        override fun createFromParcel(parcel: Parcel): RealNameRequestBean {
            return RealNameRequestBean(parcel)
        }

        override fun newArray(size: Int): Array<RealNameRequestBean?> {
            return arrayOfNulls(size)
        }
    }


}
