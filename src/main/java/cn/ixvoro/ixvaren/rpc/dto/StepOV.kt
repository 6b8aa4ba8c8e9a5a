/*
 * Serializable step sample with start and end times held as text and numeric fields defaulting to
 * zero.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class StepOV(
    var end_time: String? = null,
    var step: Int = 0,
    var step_frequency: Int = 0,
    var stride_frequency: Float = 0.0f,
    var start_time: String? = null
) : Serializable
