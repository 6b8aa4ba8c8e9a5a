package com.dortaza.net.json

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

/**
 * Long类型兼容
 */
class LongTypeAdapter : DoubleTypeAdapter(){

    override fun read(`in`: JsonReader): Number? {
        // Numeric values are read as text and parsed as a long when possible; other tokens go through the double reader.
        if (`in`.peek() == JsonToken.NUMBER) {
            val text = `in`.nextString()
            return text.toLongOrNull() ?: text.toDouble().toLong()
        }
        return super.read(`in`)?.toLong()
    }

}
