package com.ixrelin.map.utils

import android.graphics.Color

/**
 * 轨迹颜色：按速度（米/秒）分段，与 app 的 MotionUtils 一致。
 */
object MotionUtils {

    /** Below 2 m/s. */
    private val COLOR_SLOW = Color.parseColor("#FF4D4F")

    /** From 2 m/s up to 3 m/s. */
    private val COLOR_MIDDLE = Color.parseColor("#FFC53D")

    /** From 3 m/s. */
    private val COLOR_FAST = Color.parseColor("#00C853")

    @JvmStatic
    fun getLineColor(speed: Float): Int = when {
        speed < 2f -> COLOR_SLOW
        speed < 3f -> COLOR_MIDDLE
        else -> COLOR_FAST
    }
}
