/*
 * Gson adapter that reads strings leniently, turning booleans and numbers into their text.
 */
package com.dortaza.net.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * String类型兼容
 */
class StringTypeAdapter : TypeAdapter<String>() {
    override fun read(`in`: JsonReader): String? {
        when (`in`.peek()) {
            JsonToken.BOOLEAN -> return `in`.nextBoolean().toString()
            JsonToken.NUMBER,
            JsonToken.STRING -> return `in`.nextString()
            JsonToken.NULL -> {
                `in`.nextNull()//导致指针不归位
                return null
            }
            else -> `in`.skipValue()
        }
        // Arrays and objects are skipped and become null.
        return null
    }

    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }
}
