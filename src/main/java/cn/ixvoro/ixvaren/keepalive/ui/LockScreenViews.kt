package cn.ixvoro.ixvaren.keepalive.ui

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private val WEEK_NAMES = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

/**
 * Lets the activity show above the lock screen and turn the screen on.
 */
internal fun Activity.showOverLockScreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
    } else {
        @Suppress("DEPRECATION")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
}

/**
 * The clock of the lock screen: "HH:mm", "MM月dd日" and the weekday, e.g. "星期一".
 */
internal fun showLockScreenClock(timeText: TextView, monthText: TextView, weekText: TextView) {
    val now = Calendar.getInstance()
    timeText.text = SimpleDateFormat("HH:mm", Locale.CHINA).format(now.time)
    monthText.text = SimpleDateFormat("MM月dd日", Locale.CHINA).format(now.time)
    weekText.text = WEEK_NAMES[now.get(Calendar.DAY_OF_WEEK) - 1]
}
