/*
 * Reuses the double coercion and narrows it to Float; null stays null.
 */
package com.dortaza.net.json

import com.google.gson.stream.JsonReader

/**
 * Float类型兼容
 */
class FloatTypeAdapter : DoubleTypeAdapter() {

    override fun read(`in`: JsonReader): Number? {
        return super.read(`in`)?.toFloat()
    }

}
