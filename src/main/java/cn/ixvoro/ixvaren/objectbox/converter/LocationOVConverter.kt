/*
 * Keeps a CopyOnWriteArrayList of LocationOV in a single ObjectBox string column as JSON, written
 * and parsed with Gson.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter
import java.util.concurrent.CopyOnWriteArrayList

class LocationOVConverter : PropertyConverter<CopyOnWriteArrayList<LocationOV>, String> {

    override fun convertToDatabaseValue(entityProperty: CopyOnWriteArrayList<LocationOV>?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): CopyOnWriteArrayList<LocationOV>? {
        // Naming the concrete CopyOnWriteArrayList here makes Gson create that class on read; for
        // example, stored text [] comes back as an empty CopyOnWriteArrayList, not null.
        val type = object : TypeToken<CopyOnWriteArrayList<LocationOV>>() {}.type
        val list: CopyOnWriteArrayList<LocationOV>? = GsonUtils.fromJson(databaseValue, type)
        return list
    }
}
