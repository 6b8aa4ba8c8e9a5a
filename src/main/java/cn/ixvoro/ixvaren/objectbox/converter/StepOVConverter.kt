/*
 * Keeps a CopyOnWriteArrayList of StepOV in a single ObjectBox string column as JSON, using Gson
 * for both directions.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.rpc.dto.StepOV
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter
import java.util.concurrent.CopyOnWriteArrayList

class StepOVConverter : PropertyConverter<CopyOnWriteArrayList<StepOV>, String> {

    /**
     * A null list is stored as the text null; an empty list is stored as [].
     */
    override fun convertToDatabaseValue(entityProperty: CopyOnWriteArrayList<StepOV>?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): CopyOnWriteArrayList<StepOV>? {
        // The concrete list type in the TypeToken makes Gson build a CopyOnWriteArrayList of
        // StepOV, matching the entity property's declared type.
        val type = object : TypeToken<CopyOnWriteArrayList<StepOV>>() {}.type
        val list: CopyOnWriteArrayList<StepOV>? = GsonUtils.fromJson(databaseValue, type)
        return list
    }
}
