/*
 * Holds per-day records with used and surplus counts, defaulting to an empty list and zero.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class PunchInRecordBean(
    val data: List<OneDayPunchInRecordBean>? = emptyList(),
    val used: Int = 0,
    val surplus: Int = 0
)
