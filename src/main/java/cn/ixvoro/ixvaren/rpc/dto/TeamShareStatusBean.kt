/*
 * Pairs a share type with its list of share entries; either may be null.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class TeamShareStatusBean(
    val type: String?,// 分享类型
    val share_info: List<TeamShareInfoBean>?,
)
