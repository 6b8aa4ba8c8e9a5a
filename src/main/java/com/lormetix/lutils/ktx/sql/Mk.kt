/*
 * Wraps MMKV key-value storage in Kotlin helpers. mk picks an instance by id and process mode,
 * encode writes many pairs by branching on each value's runtime type, and the readers return
 * MMKV's own defaults for missing keys. Arrays and Serializable values are stored as JSON strings,
 * so they must be read back with decodeAny/any or decodeList/list, which parse the stored string
 * through GsonKtx into the reified class.
 */
package com.lormetix.lutils.ktx.sql

import android.os.Parcelable
import com.lormetix.lutils.ktx.common.GsonKtx
import com.lormetix.lutils.ktx.common.toJson
import com.tencent.mmkv.MMKV
import java.io.Serializable

/**
 * 支持:
 * int , long , float , double , boolean , String , Set<String> , byte[] , Parcelable , Any
 * (Any需要转化为json,Any必须具体对象,不能是<T>)
 */
fun mk(id: String? = null, isMultiProcess: Boolean = false): MMKV {
    // A null or empty id falls back to the default instance, and isMultiProcess is then ignored.
    val mk = if (!id.isNullOrEmpty()) {
        if (isMultiProcess) MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE) else MMKV.mmkvWithID(id)
    } else MMKV.defaultMMKV()
    return mk
}

/**
 *  Encode.
 * params 默认为Null, 可remove key
 *
 */
@Suppress("UNCHECKED_CAST")
fun MMKV.encode(vararg pair: Pair<String, Any?>) {
    pair.forEach {
        // Branch order matters: String is checked before CharSequence, and Set and Array before
        // Serializable, since many of those values are also Serializable. A null value removes the
        // key, a Char is stored as a one-character string, and a value matching no branch is
        // skipped.
        when (it.second) {
            null -> removeValueForKey(it.first)
            is Int -> encode(it.first, it.second as Int)
            is Long -> encode(it.first, it.second as Long)
            is String -> encode(it.first, it.second as String)
            is CharSequence -> encode(it.first, it.second.toString())
            is Float -> encode(it.first, it.second as Float)
            is Double -> encode(it.first, it.second as Double)
            is Char -> encode(it.first, (it.second as Char).toString())
            is Boolean -> encode(it.first, it.second as Boolean)
            is ByteArray -> encode(it.first, it.second as ByteArray)
            is Parcelable -> encode(it.first, it.second as Parcelable)
            is Set<*> -> encode(it.first, it.second as Set<String>)
            is Array<*> -> encode(it.first, (it.second as Array<*>).toJson())
            is Serializable -> encode(it.first, it.second.toJson())
            else -> {}
        }
    }
}

/**
 * Decode.
 * 可 non-nullable
 */
inline fun <reified T : Any> MMKV.decode(key: String): T? {
    // The String branch also matches supertypes of String, so decode<Any>("k") or
    // decode<CharSequence>("k") reads a string. Any other T gives null.
    val value: T? = when {
        T::class == Int::class -> int_(key) as T
        T::class == Long::class -> long_(key) as T
        T::class == Float::class -> float_(key) as T
        T::class == Double::class -> double_(key) as T
        T::class == Boolean::class -> bool(key) as T
        T::class.java.isAssignableFrom(String::class.java) -> string(key) as T
        else -> null
    }
    return value
}

/** 如果找不到,返回0*/
fun MMKV.int_(key: String) = decodeInt(key)

/** 如果找不到,0*/
fun MMKV.long_(key: String) = decodeLong(key)

/** 如果找不到,0*/
fun MMKV.float_(key: String) = decodeFloat(key)

/** 如果找不到,0*/
fun MMKV.double_(key: String) = decodeDouble(key)

/** 如果找不到,false*/
fun MMKV.bool(key: String) = decodeBool(key)

/** 如果找不到,null*/
fun MMKV.string(key: String) = decodeString(key)

/** 如果找不到,null*/
fun <T : Parcelable> MMKV.parcelable(key: String, clz: Class<T>): T? {
    return decodeParcelable(key, clz)
}

/** 如果找不到,null*/
inline fun <reified T : Parcelable> MMKV.parcelable(key: String): T? {
    return decodeParcelable(key, T::class.java)
}

/** 如果找不到,null*/
fun MMKV.bytes(key: String) = decodeBytes(key)


/** 如果找不到,null*/
inline fun <reified T : Any> MMKV.decodeAny(key: String): T? = GsonKtx.toAny(decodeString(key), T::class.java)

/**
 * Same as decodeAny.
 */
inline fun <reified T : Any> MMKV.any(key: String): T? = GsonKtx.toAny(decodeString(key), T::class.java)

/** 如果找不到,null*/
inline fun <reified T : Any> MMKV.decodeList(key: String): List<T>? = GsonKtx.toList2(decodeString(key), T::class.java)
/**
 * Same as decodeList.
 */
inline fun <reified T : Any> MMKV.list(key: String): List<T>? = GsonKtx.toList2(decodeString(key), T::class.java)

fun MMKV.contain(key: String) = containsKey(key)
fun MMKV.remove(key: String) = removeValueForKey(key)
fun MMKV.removes(keys: Array<String>) = removeValuesForKeys(keys)

/**
 * Removes every key of this instance, whereas clearCache only drops the memory cache.
 */
fun MMKV.clear() = clearAll()

/** 清空缓存,不影响数据*/
fun MMKV.clearCache() = clearMemoryCache()
