package com.dortaza.net.json

import com.google.gson.stream.JsonReader

/**
 * Long类型兼容
 */
class LongTypeAdapter : DoubleTypeAdapter(){

    override fun read(`in`: JsonReader): Number? {
        // The value is read as a double first, so longs above 2^53 can lose precision.
        return super.read(`in`)?.toLong()
    }

}
