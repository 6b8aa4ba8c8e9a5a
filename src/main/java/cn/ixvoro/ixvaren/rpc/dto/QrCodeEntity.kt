/*
 * Holds cp_id, game_id and action, all required and non-null.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class QrCodeEntity(var cp_id:Long,
                        var game_id:Int,
                        var action:String)
