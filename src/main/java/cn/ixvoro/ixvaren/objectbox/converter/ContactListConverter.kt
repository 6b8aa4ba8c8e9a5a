/*
 * Stores a list of Contact as one JSON string column for ObjectBox and rebuilds the list from that
 * string on load.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.rpc.dto.Contact
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class ContactListConverter : PropertyConverter<List<Contact>, String> {

    /**
     * A null list is written as the text null, which convertToEntityProperty parses back to null,
     * so null survives the round trip.
     */
    override fun convertToDatabaseValue(entityProperty: List<Contact>?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Contact>? {
        val type = object : TypeToken<List<Contact>>() {}.type
        val list: List<Contact>? = GsonUtils.fromJson<List<Contact>>(databaseValue, type)
        return list
    }
}
