package com.lormetix.lutils.ktx.sql

import com.lormetix.lutils.ktx.common.toJson
import com.tencent.mmkv.MMKV

/**
 * Stores the object as JSON text under the key; null removes the key.
 */
fun MMKV.putObject(key: String, obj: Any?) {
    if (obj == null) {
        removeValueForKey(key)
    } else {
        encode(key, obj.toJson())
    }
}
