package com.dortaza.androidbasic.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's real-name certification. Parcelable because it is cached in MMKV.
 * id_type: 0 mainland ID card, 1 Hong Kong/Macao/Taiwan permit, 2 foreigner's permanent residence
 * card, 3 passport of a Chinese citizen abroad, 4 other.
 */
class UsersCertificationEntity() : Parcelable {
    var real_name: String? = null
    var id_num: String? = null
    var id_num_1: String? = null
    var status: Int = 0
    var id_type: Int? = null

    constructor(parcel: Parcel) : this() {
        real_name = parcel.readString()
        id_num = parcel.readString()
        id_num_1 = parcel.readString()
        status = parcel.readInt()
        id_type = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(real_name)
        parcel.writeString(id_num)
        parcel.writeString(id_num_1)
        parcel.writeInt(status)
        parcel.writeValue(id_type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UsersCertificationEntity> {
        override fun createFromParcel(parcel: Parcel): UsersCertificationEntity = UsersCertificationEntity(parcel)

        override fun newArray(size: Int): Array<UsersCertificationEntity?> = arrayOfNulls(size)
    }
}
