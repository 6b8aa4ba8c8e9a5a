/*
 * Saves a list of Finish as a JSON string column in ObjectBox and turns the stored text back into
 * that list.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.db.bean.Finish
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class FinishEntityConverter :
    PropertyConverter<List<Finish>, String> {

    override fun convertToDatabaseValue(entityProperty: List<Finish>?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Finish>? {
        // The TypeToken carries List<Finish> so each array element is rebuilt as Finish; a null
        // column or the text null gives null.
        val type = object : TypeToken<List<Finish>>() {}.type
        val list: List<Finish>? = GsonUtils.fromJson<List<Finish>>(databaseValue, type)
        return list
    }
}
