/*
 * Converts one optional MiscellaneousEntity to and from a JSON string column; both sides of the
 * converter are declared nullable.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.MiscellaneousEntity
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class SaiShisMiscellaneousConverter :
    PropertyConverter<MiscellaneousEntity?, String?> {

    /**
     * The return type is non-null, so a null entity is written as the text null rather than as a
     * database null.
     */
    override fun convertToDatabaseValue(entityProperty: MiscellaneousEntity?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): MiscellaneousEntity? {
        val type =
            object : TypeToken<MiscellaneousEntity>() {}.type
        // Both a database null and the stored text null come back as null here.
        val list: MiscellaneousEntity? = GsonUtils.fromJson(databaseValue, type)
        return list
    }
}
