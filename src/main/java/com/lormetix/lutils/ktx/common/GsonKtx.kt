package com.lormetix.lutils.ktx.common

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/**
 * JSON reading and writing with one shared Gson. Reading gives null for null, empty or
 * malformed text instead of throwing.
 */
object GsonKtx {

    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun <T> toAny(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A JSON array read as a list of [clazz].
     */
    @JvmStatic
    fun <T> toList2(json: String?, clazz: Class<T>): List<T>? {
        if (json.isNullOrEmpty()) return null
        return try {
            val type = TypeToken.getParameterized(List::class.java, clazz).type
            gson.fromJson<List<T>>(json, type)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}

fun <T> String?.toAny(clazz: Class<T>): T? = GsonKtx.toAny(this, clazz)

fun <T> String?.toList2(clazz: Class<T>): List<T>? = GsonKtx.toList2(this, clazz)

/**
 * The value as JSON; null gives "null".
 */
fun Any?.toJson(): String = GsonKtx.toJson(this)

/**
 * The value as JSON, for calls that pass it as an argument.
 */
@JvmName("toJsonOf")
fun toJson(any: Any?): String = GsonKtx.toJson(any)
