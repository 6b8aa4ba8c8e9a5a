package cn.ixvoro.ixvaren.utils

import android.content.Context

/**
 * Conversion and network checks used by the run screens.
 */
object CommonUtils {

    /**
     * Copies an object into another class through its JSON form; null when that fails.
     */
    @JvmStatic
    fun <T> convert(source: Any?, clazz: Class<T>): T? = Utils.modelA2B(source, clazz)

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = Utils.isNetworkOK(context)
}
