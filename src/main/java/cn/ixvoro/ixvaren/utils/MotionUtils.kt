package cn.ixvoro.ixvaren.utils

import android.graphics.Color
import cn.ixvoro.ixvaren.rpc.dto.LocationOV

/**
 * Run figures: duration text, calories and the track colour of a point.
 */
object MotionUtils {

    /** Track colour below 2 m/s (slower than 8'20" per km). */
    @JvmField
    val COLOR_SLOW = Color.parseColor("#FF4D4F")

    /** Track colour from 2 m/s up to 3 m/s. */
    @JvmField
    val COLOR_MIDDLE = Color.parseColor("#FFC53D")

    /** Track colour from 3 m/s (5'33" per km or faster). */
    @JvmField
    val COLOR_FAST = Color.parseColor("#00C853")

    /**
     * Whole seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    @JvmStatic
    fun formatseconds(seconds: Long): String = DateUtils.secondToTime(seconds)

    /**
     * Running calories in kcal: weight (kg) × distance (km) × 1.036, so 60 kg over 5 km gives
     * 310.8. A negative distance counts as 0.
     */
    @JvmStatic
    fun calculationCalorie(weight: Double, distanceKm: Double): Double =
        weight * distanceKm.coerceAtLeast(0.0) * 1.036

    /**
     * The track colour for a speed in metres per second.
     */
    @JvmStatic
    fun getLineColor(speed: Float): Int = when {
        speed < 2f -> COLOR_SLOW
        speed < 3f -> COLOR_MIDDLE
        else -> COLOR_FAST
    }

    /**
     * The track colour for the speed of a path point.
     */
    @JvmStatic
    fun getLineColor(ov: LocationOV): Int = getLineColor(ov.speed)
}
