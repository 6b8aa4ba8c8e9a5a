package com.example.playlive.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Time texts of the live room. Server times are "yyyy-MM-dd HH:mm:ss" in the device time zone.
 */
object DateUtils {

    /**
     * How long the live has been on since [time], as "HH:mm:ss" (hours not wrapped at 24); a start
     * still to come gives "00:00:00". A text that is not such a time is returned as it is ("" for
     * null).
     */
    @JvmStatic
    fun zhiBoHourMinuteSecond(time: String?): String {
        if (time.isNullOrBlank()) return time ?: ""
        val start = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.trim())?.time
        } catch (e: ParseException) {
            null
        } ?: return time
        val seconds = ((System.currentTimeMillis() - start) / 1000).coerceAtLeast(0)
        return String.format(
            Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60
        )
    }
}
