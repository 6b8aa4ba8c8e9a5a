/*
 * Holds game and player names and ids, an Int status_name, and a cp_log list.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class QrPointEntity(
    var game_name:String,
    var player_name:String,
    var game_id:Int,
    var player_id:Int,
    var status_name:Int,
    var cp_log:List<CpLogEntity>
)
