/*
 * Integer race kinds numbered 0 to 4. TargetType's Mileage is also 1 but belongs to a separate
 * set.
 */
package cn.ixvoro.ixvaren.constant

object RaceType {
    /**
     * 个人赛
     */
    const val Personal = 0

    /**
     * 里程计时赛
     */
    const val Mileage = 1

    /**
     * 配速计时赛
     */
    const val Speed = 2

    /**
     * 打卡计时赛
     */
    const val PunchIn = 3

    /**
     * 目标计时赛
     */
    const val Target = 4
}
