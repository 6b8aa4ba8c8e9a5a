/*
 * Counts down a match run with one-second ticks, writing the remaining time into the activity's
 * text view and showing a start message when the countdown ends.
 */
package cn.ixvoro.ixvaren.ui.match

import android.annotation.SuppressLint
import android.os.CountDownTimer

import com.bravedex.ixvaren.R

class RunCountDownTimer(
    millisInFuture: Long,
    private val activity: MatchRunActivity
) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.binding.txtRemainingTime.setText(R.string.run_time_start)
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onTick(millisUntilFinished: Long) {
        // Whole days are folded back into hours, so 90,061,000 ms splits into day 1, hour 1, min
        // 1, s 1 and is shown as 25:01:01.
        var millis = millisUntilFinished
        var n = 1000 * 60 * 60 * 24
        val day = millis / n
        millis -= day * n
        n = 1000 * 60 * 60
        val hour = millis / n
        millis -= hour * n
        n = 1000 * 60
        val min = millis / n
        millis -= min * (1000 * 60)
        // Leftover milliseconds under one second are dropped.
        val s = millis / 1000
        // Hours are not padded, while minutes and seconds always show two digits.
        val time = "剩余时长 : " +
                (day * 24 + hour).toString() + ":" + "%02d".format(min) + ":" + "%02d".format(s)
        activity.binding.txtRemainingTime.text = time
    }
}
