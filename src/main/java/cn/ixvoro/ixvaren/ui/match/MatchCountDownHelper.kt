/*
 * Drives a once-per-second countdown over a list of matches, changing each MatchBean in place and
 * reporting every changed index through the callback. startCountDown replaces any running loop
 * with a new coroutine on the main dispatcher, so beans are changed and the callback runs on the
 * main thread. stopCountDown cancels that loop. The get* helpers split the remaining seconds into
 * zero-padded day, hour, minute and second strings.
 */
package cn.ixvoro.ixvaren.ui.match

import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * function receives the list index of each item updated on a tick.
 */
class MatchCountDownHelper(val data: List<MatchBean>, private val function: (Int) -> Unit) {

    private var job: Job? = null

    fun startCountDown() {
        // Cancelling first keeps at most one loop ticking the same beans.
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main) {
            while (true) {

                data.forEachIndexed { index, matchBean ->

                    matchBean.apply {
                        // Items already at zero or below are skipped and produce no callback.
                        if (difference > 0) {
                            difference--
                            if (difference == 0L) {
                                // The status switches on the very tick that difference reaches
                                // exactly 0.
                                now_status = MatchBean.NOW_STATUS_BEGIN
                            }

                            // Values are taken after the decrement. Example: 90062 becomes 90061,
                            // giving days 1, hours 3661/3600 = 1, minutes 61/60 = 1 and seconds 1,
                            // so "01", "01", "01" and "01".
                            countDownDays = getDays(this)
                            countDownHours = getHours(this)
                            countDownMinute = getMinutes(this)
                            countDownSecond = getSeconds(this)

                            function(index)
                        }
                    }
                }
                // Cancellation from stopCountDown takes effect at this suspension point.
                delay(1000)
            }
        }
    }

    fun stopCountDown() {
        job?.cancel()
    }

    private fun getDays(bean: MatchBean): String {
        val day = bean.difference / (60 * 60 * 24)
        return if (day >= 10) day.toString() else "0$day"
    }

    private fun getHours(bean: MatchBean): String {
        val hour = bean.difference % (60 * 60 * 24) / (60 * 60)
        return if (hour >= 10) hour.toString() else "0$hour"
    }

    private fun getMinutes(bean: MatchBean): String {
        val minute: Long = bean.difference % (60 * 60) / 60
        return if (minute >= 10) minute.toString() else "" + "0$minute"
    }

    private fun getSeconds(bean: MatchBean): String {
        val second: Long = bean.difference % 60
        return if (second >= 10) second.toString() else "" + "0$second"
    }
}
