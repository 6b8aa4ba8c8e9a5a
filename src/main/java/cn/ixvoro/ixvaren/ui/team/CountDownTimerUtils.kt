/*
 * Counts down from a given duration in one-second steps. On each tick it formats the remaining
 * time as days, hours, minutes and seconds and passes the text to an optional listener.
 */
package cn.ixvoro.ixvaren.ui.team

import android.os.CountDownTimer

/**
 * @Desc: 倒计时器
 */
class CountDownTimerUtils constructor(millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    private var countTemp: String? = ""
    var onCountDownListener: OnCountDownListener? = null


    override fun onTick(millisUntilFinished: Long) {

        val nd = (1000 * 24 * 60 * 60).toLong() // 一天的毫秒数
        val nh = (1000 * 60 * 60).toLong() // 一小时的毫秒数

        val nm = (1000 * 60).toLong() // 一分钟的毫秒数
        // Each unit is what remains after the larger units are removed, and integer division drops
        // fractions: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as 1天1时1分1秒.
        val day = millisUntilFinished / nd
        val hour = (millisUntilFinished - day * nd) / nh
        val min = (millisUntilFinished - day * nd - hour * nh) / nm
        val s = (millisUntilFinished - day * nd - hour * nh - min * nm) / 1000
        countTemp = "$day" + "天" + hour + "时" + min + "分" + s + "秒"

        onCountDownListener?.onTick(countTemp!!)

    }

    override fun onFinish() {
        onCountDownListener?.onFinish(false)
    }

    interface OnCountDownListener {

        fun onTick(returnData: String)

        fun onFinish(ifFinish: Boolean)
    }
}
