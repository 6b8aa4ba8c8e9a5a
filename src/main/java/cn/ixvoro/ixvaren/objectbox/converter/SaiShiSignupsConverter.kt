/*
 * Maps a list of SignupsEntity to a JSON array string for ObjectBox storage and back.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.SignupsEntity
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class SaiShiSignupsConverter : PropertyConverter<List<SignupsEntity>, String> {

    override fun convertToDatabaseValue(entityProperty: List<SignupsEntity>?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<SignupsEntity>? {
        // Each array element becomes a SignupsEntity only because the TypeToken carries the
        // element type; a raw List type would make Gson produce maps.
        val type = object : TypeToken<List<SignupsEntity>>() {}.type
        val list: List<SignupsEntity>? = GsonUtils.fromJson(databaseValue, type)
        return list
    }
}
