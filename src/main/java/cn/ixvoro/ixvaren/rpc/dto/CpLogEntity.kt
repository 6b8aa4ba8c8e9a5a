/*
 * One log row whose fields all lack defaults, so each must be passed when it is built.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class CpLogEntity(
    var id: Int,
    var cp_name: String,
    var mileage: String,
    var cp_time: String,
    var time_used: String,
    var game_id: Int
)
