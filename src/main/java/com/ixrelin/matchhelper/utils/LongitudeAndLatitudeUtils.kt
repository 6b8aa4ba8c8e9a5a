/*
 * Turns decimal degrees into degrees-minutes-seconds text, cutting each part down to a whole
 * number.
 */
package com.ixrelin.matchhelper.utils

/**
 * 经纬度转换
 */
object LongitudeAndLatitudeUtils {
    /**
     * For example, 116.5 gives d=116, temp_min=30.0, min=30 and sec=0, which returns "116°30′0″".
     */
    fun d2Dms(d_data: Double): String {
        val d = d_data.toInt()
        val temp_min = (d_data - d) * 60
        val min = temp_min.toInt()
        val temp_sec = (temp_min - min) * 60
        val sec = temp_sec.toInt()
        return "$d°$min′$sec″"
    }

}
