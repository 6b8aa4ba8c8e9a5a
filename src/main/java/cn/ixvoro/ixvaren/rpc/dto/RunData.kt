/*
 * Groups running totals; counters default to 0, while distance, time, step, pace and calories
 * start null.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class RunData (
    var user_privacy_switch: Int = 0,
    var user_black_status: Int? = 0,
    var count: Int = 0,
    var distance: Double? = null,
    var time: Double? = null,
    var calories: String? = null,
    var step: Double? = null,
    var pace: Double? = null,
    var continuity: Int = 0,
)
