/*
 * Reuses the double coercion, then truncates toInt, e.g. 2.9 becomes 2.
 */
package com.dortaza.net.json

import com.google.gson.stream.JsonReader

/**
 * Int类型兼容
 */
class IntegerTypeAdapter : DoubleTypeAdapter(){

    override fun read(`in`: JsonReader): Number? {
        return super.read(`in`)?.toInt()
    }

}
