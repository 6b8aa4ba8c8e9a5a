/*
 * Lets ObjectBox keep a CopyOnWriteArrayList of AltitudeOV in one string column by writing it as
 * JSON with Gson and parsing it back on read.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter
import java.util.concurrent.CopyOnWriteArrayList

class AltitudeOVConverter : PropertyConverter<CopyOnWriteArrayList<AltitudeOV>, String> {
    override fun convertToEntityProperty(databaseValue: String?): CopyOnWriteArrayList<AltitudeOV>? {
        // The anonymous TypeToken subclass keeps the element type past erasure, so Gson builds
        // AltitudeOV objects inside a CopyOnWriteArrayList instead of maps in a plain list.
        val type = object : TypeToken<CopyOnWriteArrayList<AltitudeOV>>() {}.type
        val list: CopyOnWriteArrayList<AltitudeOV>? = GsonUtils.fromJson(databaseValue, type)
        return list
    }

    override fun convertToDatabaseValue(entityProperty: CopyOnWriteArrayList<AltitudeOV>?): String {
        return GsonUtils.toJson(entityProperty)
    }
}
