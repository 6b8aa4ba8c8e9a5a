// Stand-in for EasyStorer (priv.songxusheng.easystorer): a key-value store over one SharedPreferences
// file, read as EasyStorer.get(key, default) or EasyStorer[key, default]. Strings, ints, longs, floats
// and booleans are kept as such; any other value (a double, a list, another Serializable) is kept as
// Java-serialized bytes in Base64.
package priv.songxusheng.easystorer

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object EasyStorer {

    private const val FILE_NAME = "EasyStorer"

    /** Marks a stored string that holds a serialized object. */
    private const val SERIALIZED = "@EasyStorer.serialized@"

    private lateinit var preferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /** Stores value under key; a null value removes the key. */
    @JvmStatic
    fun <T> put(key: String?, value: T) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Serializable -> editor.putString(key, SERIALIZED + serialize(value))
            else -> throw IllegalArgumentException("EasyStorer cannot store a " + value.javaClass.name)
        }
        editor.apply()
    }

    /**
     * The value stored under key, or defaultValue when there is none. A stored number is given in the
     * numeric type of defaultValue (e.g. an int stored as 1 read with 0L gives 1L).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String?, defaultValue: T): T {
        var value: Any? = preferences.all[key] ?: return defaultValue
        if (value is String && value.startsWith(SERIALIZED)) {
            value = deserialize(value.substring(SERIALIZED.length)) ?: return defaultValue
        }
        if (value is Number && defaultValue is Number && value.javaClass != defaultValue.javaClass) {
            value = convert(value, defaultValue)
        }
        return value as T
    }

    @JvmStatic
    fun remove(key: String?) {
        preferences.edit().remove(key).apply()
    }

    private fun convert(number: Number, like: Number): Number = when (like) {
        is Int -> number.toInt()
        is Long -> number.toLong()
        is Float -> number.toFloat()
        is Double -> number.toDouble()
        is Short -> number.toShort()
        is Byte -> number.toByte()
        else -> number
    }

    private fun serialize(value: Serializable): String {
        val bytes = ByteArrayOutputStream()
        try {
            ObjectOutputStream(bytes).use { it.writeObject(value) }
        } catch (e: IOException) {
            throw IllegalArgumentException("EasyStorer cannot store $value", e)
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    private fun deserialize(text: String): Any? = try {
        ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
    } catch (e: IOException) {
        null
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}
