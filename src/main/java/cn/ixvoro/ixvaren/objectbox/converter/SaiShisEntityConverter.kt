/*
 * Stores a list of SaiShis in one ObjectBox string column as a JSON array and parses it back with
 * Gson.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.db.bean.SaiShis
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class SaiShisEntityConverter :
    PropertyConverter<List<SaiShis>, String> {

    override fun convertToDatabaseValue(entityProperty: List<SaiShis>?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<SaiShis>? {
        // Malformed stored JSON makes Gson throw here, and the exception reaches the code loading
        // the entity.
        val type = object : TypeToken<List<SaiShis>>() {}.type
        val list: List<SaiShis>? = GsonUtils.fromJson<List<SaiShis>>(databaseValue, type)
        return list
    }
}
