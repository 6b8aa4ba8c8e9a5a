/*
 * Converts a list of CpResultFinal to a JSON string for an ObjectBox column and back, using Gson
 * in both directions.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class CpResultFinalListConverter : PropertyConverter<List<CpResultFinal>, String> {

    override fun convertToDatabaseValue(entityProperty: List<CpResultFinal>?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<CpResultFinal>? {
        val type = object : TypeToken<List<CpResultFinal>>() {}.type
        // Text that is not valid JSON for this type makes Gson throw, and the exception propagates
        // to whoever reads the entity.
        val list: List<CpResultFinal>? = GsonUtils.fromJson<List<CpResultFinal>>(databaseValue, type)
        return list
    }
}
