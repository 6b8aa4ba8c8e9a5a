/*
 * Gson base adapter that coerces numeric, string and boolean tokens into a Double; subclasses
 * narrow the result to other number types.
 */
package com.dortaza.net.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Double类型兼容
 */
open class DoubleTypeAdapter : TypeAdapter<Number>() {

    override fun read(`in`: JsonReader): Number? {
        when (`in`.peek()) {
            JsonToken.NUMBER -> return `in`.nextDouble()
            JsonToken.STRING -> return try {
                `in`.nextString().toDouble()
            } catch (e: NumberFormatException) {
                // Here a Double is returned, e.g. "abc" gives 0.0. Subclasses may convert
                // it.
                0.0
            }
            // true becomes 1.0 and false becomes 0.0.
            JsonToken.BOOLEAN -> try {
                return if (`in`.nextBoolean()) 1.0 else 0.0
            } catch (e: NumberFormatException) {
                return 0.0
            }
            // JSON null stays null, unlike unparsable text, which gives 0.0.
            JsonToken.NULL -> {
                `in`.nextNull()//导致指针不归位
                return null
            }
            else -> `in`.skipValue()
        }
        // Reached only after an array or object is skipped, which reads as 0.0 rather than null.
        return 0.0
    }

    override fun write(out: JsonWriter, value: Number?) {
        out.value(value)
    }

}
