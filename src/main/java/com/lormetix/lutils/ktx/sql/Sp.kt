/*
 * Wraps Android SharedPreferences for storing primitive values and JSON-serialized objects. sp
 * opens a private preferences file through LUtilsConfig.context. Each put or clear helper goes
 * through the edit extension, so every call applies one change on its own. putAny writes an object
 * as a JSON string, and getAny and getList read it back through the common JSON helpers, treating
 * an absent or empty string as null.
 */
package com.lormetix.lutils.ktx.sql

import android.content.Context
import android.content.SharedPreferences
import com.lormetix.lutils.LUtilsConfig
import com.lormetix.lutils.ktx.common.GsonKtx
import com.lormetix.lutils.ktx.common.toAny
import com.lormetix.lutils.ktx.common.toJson
import com.lormetix.lutils.ktx.common.toList2

/**
 * The receiver is unused, so any object can open the named file, and the same name always gives
 * the same shared store.
 */
fun Any.sp(name: String = "sp_default_name"): SharedPreferences {
    return LUtilsConfig.context.getSharedPreferences(name, Context.MODE_PRIVATE)
}

fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.action()
    // apply queues the disk write and returns nothing, so a failed write is not reported to the
    // caller.
    editor.apply()
}

fun SharedPreferences.putAny(key: String, obj: Any?) {
    // A null object is stored as an empty string, which getAny and getList then read back as null.
    putString(key, obj?.toJson() ?: "")
}

fun <T> SharedPreferences.getAny(key: String, clazz: Class<T>): T? {
    val result = getString(key, null)
    return if (result.isNullOrEmpty()) {
        null
    } else {
        result.toAny(clazz)
    }

}

inline fun <reified T> SharedPreferences.getAny(key: String): T? {
    val result = getString(key, null)
    return if (result.isNullOrEmpty()) {
        null
    } else {
        GsonKtx.toAny(result, T::class.java)
    }

}

fun <T> SharedPreferences.getList(key: String, clazz: Class<T>): List<T?>? {
    val result = getString(key, null)
    return if (result.isNullOrEmpty()) {
        null
    } else {
        result.toList2(clazz)
    }
}

inline fun <reified T> SharedPreferences.getList(key: String): List<T?>? {
    val result = getString(key, null)
    return if (result.isNullOrEmpty()) {
        null
    } else {
        GsonKtx.toList2(result, T::class.java)
    }
}

fun SharedPreferences.putString(key: String, value: String?) {
    edit {
        putString(key, value ?: "")
    }
}

fun SharedPreferences.putInt(key: String, value: Int) {
    edit {
        putInt(key, value)
    }
}

fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    edit {
        putBoolean(key, value)
    }
}

fun SharedPreferences.putFloat(key: String, value: Float) {
    edit {
        putFloat(key, value)
    }
}

fun SharedPreferences.putLong(key: String, value: Long) {
    edit {
        putLong(key, value)
    }
}

fun SharedPreferences.putStringSet(key: String, value: MutableSet<String>) {
    edit {
        putStringSet(key, value)
    }
}

fun SharedPreferences.clear(key: String) {
    edit {
        remove(key)
    }
}

fun SharedPreferences.clear() {
    edit {
        clear()
    }
}
