/*
 * Stores a single LatLng as a JSON object string in an ObjectBox column and reads it back with
 * Gson.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class LatLngConverter : PropertyConverter<LatLng, String> {

    override fun convertToDatabaseValue(entityProperty: LatLng?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): LatLng? {
        // LatLng is not generic, so this TypeToken yields the same Type as LatLng::class.java.
        val type = object : TypeToken<LatLng>() {}.type
        val list: LatLng? = GsonUtils.fromJson<LatLng>(databaseValue, type)
        return list
    }
}
