/*
 * Stores a list of CPPunchOutEntity in one ObjectBox string column as JSON, written with GsonUtils
 * and read back through a TypeToken of the list type.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.rpc.dto.CPPunchOutEntity
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class CPPunchOutEntityListConverter : PropertyConverter<List<CPPunchOutEntity>, String> {

    override fun convertToDatabaseValue(entityProperty: List<CPPunchOutEntity>?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<CPPunchOutEntity>? {
        // The anonymous TypeToken subclass keeps the element type that erasure drops from List, so
        // Gson can build CPPunchOutEntity items rather than generic maps.
        val type = object : TypeToken<List<CPPunchOutEntity>>() {}.type
        val list: List<CPPunchOutEntity>? = GsonUtils.fromJson<List<CPPunchOutEntity>>(databaseValue, type)
        return list
    }
}
