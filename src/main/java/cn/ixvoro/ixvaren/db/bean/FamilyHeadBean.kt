/*
 * Immutable data class holding one record of game, player, distance, elevation, step and timing
 * figures. As a data class it gets value equality, hashCode, copy and component functions built
 * from all of its constructor properties.
 */
package cn.ixvoro.ixvaren.db.bean

/**
 * Identifiers such as game_id and players_id are Double, and many measures such as calories, step
 * and mileage are String, so callers must convert them before doing arithmetic; only order is Int.
 */
data class FamilyHeadBean(
    val avg: Double,
    val calories: String,
    val cp_name: String,
    val distance_km: Double,
    val distance: Double,
    val ele_chart: String,
    val ele_down: String,
    val ele_up: String,
    val fast: String,
    val finish_status: String,
    val game_id: Double,
    val game_name: String,
    val games_end: String,
    val games_name: String,
    val image: String,
    val mean_ele: Double,
    val mean_step: Double,
    val mean_step_chart: String,
    val mean_step_speed: String,
    val mileage: String,
    val name: String,
    val order: Int,
    val package_id: Double,
    val players_id: Double,
    val remain_distance: Double,
    val slow: String,
    val status: Double,
    val step: String,
    val target_distance: Double,
    val time: String,
    val time_used: String
)
