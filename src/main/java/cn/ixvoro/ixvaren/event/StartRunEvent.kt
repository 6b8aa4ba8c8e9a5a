/*
 * A data class holding one Long startTime, and equality follows that value.
 */
package cn.ixvoro.ixvaren.event

data class StartRunEvent(val startTime: Long)
