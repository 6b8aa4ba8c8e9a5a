/*
 * Pairs a time value with an altitude reading, both defaulting to zero.
 */
package cn.ixvoro.ixvaren.model.match

data class AltitudeEntity(val time: Long = 0, val altitude: Double = 0.0)
