/*
 * Holds one record as an immutable data class whose constructor properties are all non-null, with
 * generated equals, hashCode, toString and copy.
 */
package cn.ixvoro.ixvaren.rpc.dto

/**
 * Fields ending in _json keep their contents as raw strings; remarks is typed Any, so callers must
 * check its runtime type before use.
 */
data class AppAllBean(

    val altitude_json: String,

    val batch_id: String,

    val calories: Double,

    val climb: Double,

    val created_at: String,

    val data_total: Int,

    val distance: Double,

    val end_time: String,

    val game_id: Int,

    val id: Int,

    val is_delete: Int,

    val location_json: String,

    val pace: Double,

    val remarks: Any,

    val signup_id: Int,

    val start_time: String,

    val status: Int,

    val step: Int,

    val step_frequency: Long,

    val step_json: String,

    val time: Long,

    val time_used: String,

    val updated_at: String,

    val user_id: Int,

    )
