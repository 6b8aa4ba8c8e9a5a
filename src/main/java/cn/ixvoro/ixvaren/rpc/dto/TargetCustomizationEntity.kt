/*
 * Packs a total, two display strings and list/edit mode flags into a Parcelable so they can be
 * passed through Android Intents or Bundles. The Parcel constructor must read fields in the same
 * order and with the same types that writeToParcel writes them, or values land in the wrong
 * properties.
 */
package cn.ixvoro.ixvaren.rpc.dto

import android.os.Parcel
import android.os.Parcelable

data class TargetCustomizationEntity(
    var total: Double = 0.0,
    var displayTime: String? = null,
    var race_type: String? = null,
    // 查看榜单列表：true  定制目标：false
    var whetherCustom: Boolean? = true,
    // 我的：0  圈子：1
    var tabItem: Int? = 0,
    // 查看榜单列表：0  编辑定制目标：1
    var listOrEdit: Int? = 0,
    // 列表中的位置
    var listPosition: Int? = 0
): Parcelable {
    /**
     * Follows the writeToParcel order. writeValue tags each boxed value, so a stored null comes
     * back as null, and as? turns a mismatched type into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(total)
        parcel.writeString(displayTime)
        parcel.writeString(race_type)
        parcel.writeValue(whetherCustom)
        parcel.writeValue(tabItem)
        parcel.writeValue(listOrEdit)
        parcel.writeValue(listPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<TargetCustomizationEntity> {
        override fun createFromParcel(parcel: Parcel): TargetCustomizationEntity {
            return TargetCustomizationEntity(parcel)
        }

        override fun newArray(size: Int): Array<TargetCustomizationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
