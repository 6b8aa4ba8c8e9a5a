/*
 * Detects HarmonyOS by reflection and checks for the Huawei channel build on Huawei or Honor
 * devices.
 */
package com.dortaza.androidbasic.util

import android.os.Build
import com.dortaza.androidbasic.BuildConfig

object RomUtil {

    /**
     * 是否为鸿蒙系统
     * @return true-鸿蒙系统，false-其他
     */
    fun isHarmonyOs(): Boolean {
        var result = false
        try {
            // Where this class or method is absent, the exception is caught and the result stays
            // false.
            val cls = Class.forName("com.huawei.system.BuildEx")
            val ret = cls.getMethod("getOsBrand").invoke(cls)
            result = "harmony".equals(ret?.toString(), ignoreCase = true)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return result
    }

    /**
     * 是否为华为渠道
     */
    fun isHuaweiChannel() = BuildConfig.IS_HUAWEI_CHANNEL
            && (Build.BRAND == "HUAWEI" || Build.BRAND == "HONOR")
}
