/*
 * Serializable, mutable pair of a time string and an altitude, defaulting to null and 0.0.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class AltitudeOV(
    var time: String? = null,
    var altitude: Double = 0.0,
) : Serializable
