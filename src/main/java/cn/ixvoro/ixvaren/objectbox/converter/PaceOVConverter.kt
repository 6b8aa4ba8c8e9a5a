/*
 * Maps a CopyOnWriteArrayList of PaceOV to a JSON array string for an ObjectBox column and
 * restores it on load.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter
import java.util.concurrent.CopyOnWriteArrayList

class PaceOVConverter : PropertyConverter<CopyOnWriteArrayList<PaceOV>, String> {

    /**
     * Elements are written in list order as a JSON array, so their order survives the round trip.
     */
    override fun convertToDatabaseValue(entityProperty: CopyOnWriteArrayList<PaceOV>?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): CopyOnWriteArrayList<PaceOV>? {
        // Example: stored text [] yields an empty list, while a null column or the text null
        // yields null.
        val type = object : TypeToken<CopyOnWriteArrayList<PaceOV>>() {}.type
        val list: CopyOnWriteArrayList<PaceOV>? = GsonUtils.fromJson(databaseValue, type)
        return list
    }
}
