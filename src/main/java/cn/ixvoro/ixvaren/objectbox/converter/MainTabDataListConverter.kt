/*
 * Lets ObjectBox store a list of TabDataList as one JSON text property, using Gson to write it and
 * to read it back.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.rpc.dto.TabDataList
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class MainTabDataListConverter : PropertyConverter<MutableList<TabDataList>, String> {
    override fun convertToDatabaseValue(entityProperty: MutableList<TabDataList>?): String? {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): MutableList<TabDataList> {
        // The TypeToken asks for a List. Gson builds an ArrayList, which satisfies the MutableList
        // return type at runtime.
        return GsonUtils.fromJson(databaseValue, object : TypeToken<List<TabDataList>>() {}.type)
    }
}
