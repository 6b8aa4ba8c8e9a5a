/*
 * Gson adapter that reads booleans leniently from boolean, string or numeric JSON tokens.
 */
package com.dortaza.net.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
Boolean类型兼容
 */
class BooleanTypeAdapter : TypeAdapter<Boolean>() {


    override fun read(`in`: JsonReader): Boolean? {
        when (`in`.peek()) {
            JsonToken.BOOLEAN -> return `in`.nextBoolean()
            // Kotlin toBoolean is true only for "true" ignoring case, so "yes" or "1" give false.
            JsonToken.STRING -> return `in`.nextString().toBoolean()
            // Only exactly 1 maps to true, so 2 gives false; a fractional number such as 1.5 makes
            // nextInt throw.
            JsonToken.NUMBER -> return `in`.nextInt() == 1
            JsonToken.NULL -> {
                `in`.nextNull()//导致指针不归位
                return null
            }
            else -> `in`.skipValue()
        }
        // Arrays and objects are skipped whole and read as null.
        return null
    }

    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value)
    }


}
