/*
 * Immutable data class with no defaults, so every field must be supplied; user_id is Long while
 * the other ids are Int.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class ClickCollectEntity(
    val created_at:String,
    val game_id:Int,
    val id:Int,
    val is_delete:Int,
    val photo_id:String,
    val photographer:Int,
    val source_status:Int,
    val source_type:String,
    val updated_at:String,
    val user_id:Long,
)
