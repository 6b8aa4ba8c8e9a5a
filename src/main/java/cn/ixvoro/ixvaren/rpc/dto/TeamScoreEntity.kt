/*
 * Holds a team's race score: avg_pace and climb must be given as BigDecimal, and the other fields
 * default to zero, empty or null.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.math.BigDecimal

data class TeamScoreEntity(
    val mintime: Long = 0,
    val minclimb: String = "",
    val minpaces: String = "",
    val avg_pace: BigDecimal,
    val climb: BigDecimal,
    val time: Long = 0,
    val distance: String? = null,
    val team_type_name: String = "",
    val race_type_name: String = ""
)
