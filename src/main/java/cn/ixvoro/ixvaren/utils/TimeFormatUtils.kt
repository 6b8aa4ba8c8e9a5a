package cn.ixvoro.ixvaren.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time texts of the running screens, built on DateUtils.
 */
object TimeFormatUtils {

    /**
     * A span in milliseconds with up to [precision] units, as DateUtils.millis2FitTimeSpan.
     */
    @JvmStatic
    fun formatDuration(millis: Long, precision: Int): String =
        DateUtils.millis2FitTimeSpan(millis, precision)

    /**
     * Pace in minutes per kilometre as minutes'seconds", e.g. 5.5 gives 5'30".
     */
    @JvmStatic
    fun formatPace(pace: Double): String = DateUtils.getPace(pace)

    /**
     * Whole seconds as "HH:mm:ss".
     */
    @JvmStatic
    fun formatSeconds(seconds: Long): String = DateUtils.secondToTime(seconds)

    /**
     * The date tag of a record ending at the given epoch millis, "yyyy-MM-dd".
     */
    @JvmStatic
    fun formatDateTag(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))

    /**
     * A new record id for an uploaded point: the current time as "yyyy-MM-dd HH:mm:ss", the same
     * value the other upload paths send as RLID.
     */
    @JvmStatic
    fun newRlid(): String = DateUtils.getStringDateHMS()
}
