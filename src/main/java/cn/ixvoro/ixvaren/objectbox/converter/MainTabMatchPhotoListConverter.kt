/*
 * An ObjectBox property converter that writes a list of MatchPhoto as a single Gson JSON string
 * and parses it back on load.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.rpc.dto.MatchPhoto
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class MainTabMatchPhotoListConverter : PropertyConverter<List<MatchPhoto>, String> {
    override fun convertToDatabaseValue(entityProperty: List<MatchPhoto>?): String? {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<MatchPhoto> {
        // The TypeToken keeps the MatchPhoto element type, so Gson creates MatchPhoto objects
        // instead of generic maps.
        return GsonUtils.fromJson(databaseValue, object : TypeToken<List<MatchPhoto>>() {}.type)
    }
}
