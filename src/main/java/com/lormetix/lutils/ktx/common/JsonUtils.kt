package com.lormetix.lutils.ktx.common

/**
 * JSON helpers for Java-style calls.
 */
object JsonUtils {

    /**
     * Null for null, empty or malformed text.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = GsonKtx.toAny(json, clazz)

    @JvmStatic
    fun toJson(any: Any?): String = GsonKtx.toJson(any)
}
