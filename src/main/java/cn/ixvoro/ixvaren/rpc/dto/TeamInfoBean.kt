/*
 * Holds one team's details as immutable values, with the roster kept as a list of
 * TeamMemberInfoBean entries in team.
 */
package cn.ixvoro.ixvaren.rpc.dto

/**
 * Every property has a default of zero, false, an empty string or an empty list, so an instance
 * can be built with no arguments and no field is ever null.
 */
data class TeamInfoBean(
    val aim_surplus: Int = 0,
    val aim_total: Int = 0,
    val allow_receive: Boolean = false,
    val difference_end: Int = 0,
    val difference_start: Int = 0,
    val limit_max: Int = 0,
    val limit_min: Int = 0,
    val race_type: Int = 0,
    val race_type_name: String = "",
    val reminderMsg: String = "",
    val size: Int = 0,
    val team: List<TeamMemberInfoBean> = listOf(),

    val team_id: Int = 0,
    val team_max: Int = 0,
    val team_name: String = "",
    val team_status: Int = 0,
    val team_type: Int = 0,
    val team_type_name: String = ""
)
