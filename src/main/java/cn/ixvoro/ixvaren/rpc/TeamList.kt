/*
 * Immutable record grouping game, status and timing fields with a nested list of Team entries.
 */
package cn.ixvoro.ixvaren.rpc

/**
 * No parameter has a default, so every field must be supplied on construction, unlike Team.
 */
data class TeamList(
    val batch_id: String,
    val cert: String,
    val created_at: String,
    val details: String,
    val game_end: String,
    val game_start: String,
    val game_type: Int,
    val line_type: Int,
    val me_img: String,
    val medal_img: String,
    val name: String,
    val no: String,
    val pack_id: Int,
    val package_name: String,
    val rule_type: Int,
    val signup_id: Int,
    val status: Int,
    val status_text: String,
    val team_id: Int,
    val team_list: List<Team>,
    val team_name: String,
    val time_used: String,
    val user_id: Int
)
