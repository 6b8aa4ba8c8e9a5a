/*
 * Read-only summary of one day's punch-in; fields default to empty or zero.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class OneDayPunchInRecordBean(
    val created_at: String = "",
    val distance: Double = 0.0,
    val time_used: String = "",
    val step: Int = 0,
    val pace: String = "",
)
