/*
 * Pairs a title with its content entries; detail is an empty list when omitted.
 */
package cn.ixvoro.ixvaren.db.bean

data class RealTimeBroadcast(val detail: List<RealTimeContent> = arrayListOf(), val title: String)
