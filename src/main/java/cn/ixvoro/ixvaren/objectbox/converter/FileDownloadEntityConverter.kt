/*
 * Persists a list of FileDownloadEntity through ObjectBox as a single JSON string, serialised and
 * parsed with Gson.
 */
package cn.ixvoro.ixvaren.objectbox.converter

import cn.ixvoro.ixvaren.rpc.dto.FileDownloadEntity
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class FileDownloadEntityConverter :
    PropertyConverter<List<FileDownloadEntity>, String> {

    override fun convertToDatabaseValue(entityProperty: List<FileDownloadEntity>?): String {
        return GsonUtils.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<FileDownloadEntity>? {
        // The declared type is the List interface, so Gson fills an ArrayList with
        // FileDownloadEntity elements rather than keeping any other list class used on write.
        val type = object : TypeToken<List<FileDownloadEntity>>() {}.type
        val list: List<FileDownloadEntity>? = GsonUtils.fromJson<List<FileDownloadEntity>>(databaseValue, type)
        return list
    }
}
