/*
 * Holds one team result row; every field has a default, so an instance can be built with no
 * arguments.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class TeamItemAchievementBean(
    val time: String = "",
    val distance: String = "",
    val no: String = "",
    val name: String = "",
    val pace: String = "",
    val climb: String = "",
    val batch_id: String = "",
    val signup_id: Int = 0,
    val head_img: String = "",
    val status: Int = 0
)
