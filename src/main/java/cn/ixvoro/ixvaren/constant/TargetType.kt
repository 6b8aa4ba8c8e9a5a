/*
 * Two target kinds: 1 for mileage timing and 2 for step check-in.
 */
package cn.ixvoro.ixvaren.constant

object TargetType {
    /**
     * 里程计时
     */
    const val Mileage = 1

    /**
     * 步数打卡
     */
    const val Step = 2
}
