/*
 * Writes one LivingData object into an ObjectBox string column as JSON and parses it back when the
 * entity loads.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.db.bean.LivingData
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class LivingEntityConverter : PropertyConverter<LivingData, String> {

    /**
     * A null LivingData becomes the string null, and reading that string returns null again.
     */
    override fun convertToDatabaseValue(entityProperty: LivingData?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): LivingData? {
        val type = object : TypeToken<LivingData>() {}.type
        val list: LivingData? = GsonUtils.fromJson<LivingData>(databaseValue, type)
        return list
    }
}
