package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * 配速OV
 */
data class PaceOV(
    var distance: Double = 0.0,
    var pace: Double = 0.0,
    var time: Long = 0,
    var timeUsed: String? = null
) : Serializable {
}
