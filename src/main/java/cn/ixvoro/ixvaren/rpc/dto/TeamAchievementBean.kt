/*
 * Pairs a required TeamScoreEntity with item entries that default to an empty list.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class TeamAchievementBean(
    var result : TeamScoreEntity,
    val data: List<TeamItemAchievementBean> = emptyList()
)
