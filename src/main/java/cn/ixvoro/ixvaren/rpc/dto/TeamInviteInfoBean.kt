/*
 * Holds an invitation's team, game, package and user identifiers as immutable values.
 */
package cn.ixvoro.ixvaren.rpc.dto

/**
 * No property has a default, so every value must be supplied; only the text fields accept null.
 */
data class TeamInviteInfoBean(
    val background: String?,
    val game_id: Int,
    val is_leader: Boolean,
    val is_lock: Int,
    val leader_id: Long,
    val mobile: String?,
    val pack_id: Int,
    val package_name: String?,
    val sign_id: Int,
    val team_create: Int,
    val team_detail_id: String?,
    val team_id: Int,
    val team_name: String?,
    val user_id: Long
)
