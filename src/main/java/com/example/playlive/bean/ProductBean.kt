/*
 * Product with ID, name, points and price that can travel between Android components as a
 * Parcelable.
 */
package com.example.playlive.bean

import android.os.Parcel
import android.os.Parcelable

data class ProductBean (
    var id : Int = 0,
    var name : String ? = null,
    var points : Int = 0,
    var price : String ? = null
): Parcelable {

    /**
     * The read order int, string, int, string must match writeToParcel exactly, or fields get
     * values meant for other fields.
     */
    constructor(parcel : Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(points)
        parcel.writeString(price)
    }

    /**
     * Zero means no special contents, such as file descriptors.
     */
    override fun describeContents() : Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it when it rebuilds a ProductBean from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductBean> {
        override fun createFromParcel(parcel : Parcel) : ProductBean {
            return ProductBean(parcel)
        }

        override fun newArray(size : Int) : Array<ProductBean?> {
            return arrayOfNulls(size)
        }
    }
}
