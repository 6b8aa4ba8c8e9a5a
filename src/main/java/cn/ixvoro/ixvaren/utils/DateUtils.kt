package cn.ixvoro.ixvaren.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Date, time and pace formatting. Server times use "yyyy-MM-dd HH:mm:ss" in the device time zone.
 */
object DateUtils {

    const val PATTERN_FULL = "yyyy-MM-dd HH:mm:ss"
    private const val PATTERN_DATE = "yyyy-MM-dd"
    private const val PATTERN_DOT_DATE = "yyyy.MM.dd"
    private const val PACE_ZERO = "0'00\""

    private val WEEK_NAMES = arrayOf("日", "一", "二", "三", "四", "五", "六")

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.CHINA)

    /**
     * Epoch millis of a "yyyy-MM-dd HH:mm:ss" text, or null when it is empty or does not parse.
     */
    private fun parse(time: String?, pattern: String = PATTERN_FULL): Long? {
        if (time.isNullOrBlank()) return null
        return try {
            format(pattern).parse(time.trim())?.time
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Whole seconds as "HH:mm:ss"; hours are not wrapped at 24, so 90061 gives "25:01:01".
     * Negative values count as 0.
     */
    @JvmStatic
    fun secondToTime(second: Long): String {
        val s = second.coerceAtLeast(0)
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    /**
     * Milliseconds as "HH:mm:ss", e.g. 3723000 gives "01:02:03".
     */
    @JvmStatic
    fun haomiaoToTime(millis: Long): String = secondToTime(millis / 1000)

    /**
     * Time passed since the epoch-millis timestamp as "HH:mm:ss"; null or a future time gives
     * "00:00:00".
     */
    @JvmStatic
    fun timestampToTime(timestamp: Long?): String {
        if (timestamp == null || timestamp <= 0) return secondToTime(0)
        return haomiaoToTime(System.currentTimeMillis() - timestamp)
    }

    /**
     * Pace in minutes per kilometre as minutes'seconds", e.g. 5.5 gives 5'30" and 4.25 gives
     * 4'15". Zero, negative, NaN and infinite paces give 0'00".
     */
    @JvmStatic
    fun getPace(pace: Double): String {
        if (pace.isNaN() || pace.isInfinite() || pace <= 0) return PACE_ZERO
        return paceOfSeconds((pace * 60).roundToLong())
    }

    /**
     * Pace in seconds per kilometre as minutes'seconds", e.g. 330.0 gives 5'30".
     */
    @JvmStatic
    fun getPace2(secondsPerKm: Double): String {
        if (secondsPerKm.isNaN() || secondsPerKm.isInfinite() || secondsPerKm <= 0) return PACE_ZERO
        return paceOfSeconds(secondsPerKm.roundToLong())
    }

    private fun paceOfSeconds(seconds: Long): String =
        String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60)

    /**
     * A pace given as decimal minutes in text, e.g. "5.50" gives 5'30". Text that is not a number
     * gives 0'00".
     */
    @JvmStatic
    fun getTransformationPace(pace: String?): String {
        val value = pace?.trim()?.toDoubleOrNull() ?: return PACE_ZERO
        return getPace(value)
    }

    /**
     * Spoken duration of whole seconds: 3723 gives "1小时2分3秒", 330 gives "5分30秒" and 45 gives
     * "45秒". Leading zero units are left out; null gives "0秒".
     */
    @JvmStatic
    fun longTimeToHour(second: Long?): String {
        val s = (second ?: 0L).coerceAtLeast(0)
        val hours = s / 3600
        val minutes = s % 3600 / 60
        val seconds = s % 60
        val sb = StringBuilder()
        if (hours > 0) sb.append(hours).append("小时")
        if (hours > 0 || minutes > 0) sb.append(minutes).append("分")
        sb.append(seconds).append("秒")
        return sb.toString()
    }

    /**
     * Seconds as hours, rounded half up to two places: 5400 gives 1.5.
     */
    @JvmStatic
    fun secondToHour(second: Long): Double =
        BigDecimal(second).divide(BigDecimal(3600), 2, RoundingMode.HALF_UP).toDouble()

    /**
     * A span in milliseconds with up to [precision] units out of 天, 小时, 分钟, 秒 and 毫秒, leaving
     * out zero units: 90061000 with 4 gives "1天1小时1分钟1秒". A span of 0 gives "0" and the
     * smallest unit, e.g. "0秒".
     */
    @JvmStatic
    fun millis2FitTimeSpan(millis: Long, precision: Int): String {
        val units = arrayOf("天", "小时", "分钟", "秒", "毫秒")
        val unitLen = longArrayOf(86400000L, 3600000L, 60000L, 1000L, 1L)
        val p = precision.coerceIn(1, 5)
        var rest = abs(millis)
        if (rest == 0L || rest < unitLen[p - 1]) return "0" + units[p - 1]
        val sb = StringBuilder()
        if (millis < 0) sb.append("-")
        for (i in 0 until p) {
            if (rest >= unitLen[i]) {
                val mode = rest / unitLen[i]
                rest -= mode * unitLen[i]
                sb.append(mode).append(units[i])
            }
        }
        return sb.toString()
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    @JvmStatic
    fun getStringDateHMS(): String = format(PATTERN_FULL).format(Date())

    /**
     * Epoch millis as "yyyy-MM-dd".
     */
    @JvmStatic
    fun getStringDateShort(millis: Long): String = format(PATTERN_DATE).format(Date(millis))

    /**
     * A timestamp in seconds or milliseconds as "yyyy-MM-dd HH:mm". Values below 10^12 are taken
     * as seconds.
     */
    @JvmStatic
    fun getTimeStampOrString(timestamp: Long): String {
        val millis = if (abs(timestamp) < 1_000_000_000_000L) timestamp * 1000 else timestamp
        return format("yyyy-MM-dd HH:mm").format(Date(millis))
    }

    /**
     * Epoch millis of a "yyyy-MM-dd HH:mm:ss" text, or 0 when it is empty or invalid.
     */
    @JvmStatic
    fun getTimeStamp(time: String?): Long = parse(time) ?: 0L

    /**
     * Same as getTimeStamp: "yyyy-MM-dd HH:mm:ss" to epoch millis, 0 when invalid.
     */
    @JvmStatic
    fun str2stamp(time: String?): Long = getTimeStamp(time)

    /**
     * first minus second, both "yyyy-MM-dd HH:mm:ss", in milliseconds. An invalid time counts as
     * 0.
     */
    @JvmStatic
    fun getTimeDifferenceLong(first: String?, second: String?): Long =
        getTimeStamp(first) - getTimeStamp(second)

    /**
     * The span between two "yyyy-MM-dd HH:mm:ss" times as "HH:mm:ss", whatever their order.
     * If either is invalid the result is "00:00:00".
     */
    @JvmStatic
    fun getTimeDifference(start: String?, end: String?): String {
        val s = parse(start) ?: return secondToTime(0)
        val e = parse(end) ?: return secondToTime(0)
        return haomiaoToTime(abs(e - s))
    }

    /**
     * Time left until a "yyyy-MM-dd HH:mm:ss" end as [days, hours, minutes, seconds]. Days and
     * hours have no padding, minutes and seconds have two digits, e.g. ["3", "5", "07", "09"].
     * An end that has passed, or is invalid, gives ["0", "0", "00", "00"].
     */
    @JvmStatic
    fun getListDHMS(end: String?): List<String> {
        val left = ((parse(end) ?: 0L) - System.currentTimeMillis()) / 1000
        if (left <= 0) return listOf("0", "0", "00", "00")
        return listOf(
            (left / 86400).toString(),
            (left % 86400 / 3600).toString(),
            String.format(Locale.US, "%02d", left % 3600 / 60),
            String.format(Locale.US, "%02d", left % 60)
        )
    }

    /**
     * A date with dashes as one with dots: "2024-05-01 08:00:00" gives "2024.05.01". Text without
     * a valid date keeps its date part with '-' replaced by '.'.
     */
    @JvmStatic
    fun getWhippletreeOrDrop(time: String): String {
        val millis = parse(time) ?: parse(time, PATTERN_DATE)
        return if (millis != null) {
            format(PATTERN_DOT_DATE).format(Date(millis))
        } else {
            time.trim().substringBefore(' ').replace('-', '.')
        }
    }

    /**
     * Time left until the sign-up end ("yyyy-MM-dd HH:mm:ss") as "d天h时m分s秒", leaving out the
     * days when there are none, e.g. "2天3时4分5秒" or "3时4分5秒". An end that has passed or is
     * invalid gives "已截止".
     */
    @JvmStatic
    fun tabMatchHourMinuteSecond(signEnd: String?): String {
        val end = parse(signEnd) ?: return "已截止"
        return leftText(end) ?: "已截止"
    }

    /**
     * Time left until the game start, which may be "yyyy.MM.dd" (midnight) or
     * "yyyy-MM-dd HH:mm:ss", in the same form as tabMatchHourMinuteSecond. A start that has
     * passed or is invalid gives "比赛中".
     */
    @JvmStatic
    fun tabMatchHourMinuteThird(gameStart: String?): String {
        val start = parse(gameStart) ?: parse(gameStart, PATTERN_DOT_DATE) ?: return "比赛中"
        return leftText(start) ?: "比赛中"
    }

    private fun leftText(target: Long): String? {
        val left = (target - System.currentTimeMillis()) / 1000
        if (left <= 0) return null
        val days = left / 86400
        val sb = StringBuilder()
        if (days > 0) sb.append(days).append("天")
        sb.append(left % 86400 / 3600).append("时")
            .append(left % 3600 / 60).append("分")
            .append(left % 60).append("秒")
        return sb.toString()
    }

    /**
     * A live start "yyyy-MM-dd HH:mm:ss" as "MM-dd HH:mm"; other text is returned unchanged and
     * null gives "".
     */
    @JvmStatic
    fun zhiBoHourMinuteSecond(time: String?): String {
        val millis = parse(time) ?: return time ?: ""
        return format("MM-dd HH:mm").format(Date(millis))
    }

    /**
     * Today's weekday as one of "一" to "六" and "日".
     */
    @JvmStatic
    fun getDayOfWeek(): String = WEEK_NAMES[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
}
