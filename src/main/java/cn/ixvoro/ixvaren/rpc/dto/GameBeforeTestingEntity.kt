/*
 * Holds one game record as plain data: mostly Int fields, some nullable strings, a Double, and a
 * nested RequireEntity, with no logic of its own.
 */
package cn.ixvoro.ixvaren.rpc.dto

/**
 * Every parameter has a default, so the class also gets a no-argument constructor and can start
 * empty. Only signups_id is fixed at construction; the rest can be set later. equals, hashCode and
 * copy cover all fields.
 */
data class GameBeforeTestingEntity(
    val signups_id: Int = 0,
    var game_id: Int = 0,
    var name: String? = null,
    var package_name: String? = null,
    var ops_race_type: Int = 0,
    var game_end: String? = null,
    var game_start: String? = null,
    var is_clock_way: Int = 0,
    var clock_num: Int = 0,
    var continuous_clock: Int = 0,
    var is_clock_require_select: Int = 0,
    var clock_require_time: Int = 0,
    var is_clock_require_hour: Int = 0,
    var is_clock_require_distance: Int = 0,
    var is_challenge_goal: Int = 0,
    var challenge_mileage: Double = 0.0,
    var challenge_step: Int = 0,
    var is_condition_completion: Int = 0,
    var condition_completion_hour: Int = 0,
    var condition_completion_time: Int = 0,
    var condition_completion_times: Int = 0,
    var limit_min_num: Int = 0,
    var line_type: Int = 0,
    var limit_max_num: Int = 0,
    var condition_completion_once: Int = 0,
    var time_start: String? = null,
    var time_end: String? = null,
    var race_type_text: String? = null,
    var require: RequireEntity? = null,
    var race_type: Int? = 0,
    var suffix: String? = null,
    var total: String? = null,
    var my_aim_total: String? = null,
    var done: Int = 0,
    var target: String? = null
)
