/*
 * Carries one returned record as an immutable data class with all properties required and
 * non-null.
 */
package cn.ixvoro.ixvaren.rpc.dto

/**
 * Unlike AppAllBean, distance, pace and time are Strings here, so numeric use needs parsing.
 */
data class AppReturnBean(

        val batch_id: String,

        val created_at: String,

        val distance: String,

        val game_id: Int,

        val id: Int,

        val is_last_type: Int,

        val location_json: String,

        val pace: String,

        val serial: Int,

        val signup_id: Int,

        val status: Int,

        val time: String,

        val time_used: String,

        val updated_at: String,

        val user_id: Int
)
