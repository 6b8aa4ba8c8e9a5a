package com.example.playlive.bean

/**
 * 赛程列表的一组: key is the group's status text (e.g. "直播中", "未开播"), value the lives in that
 * group. The list screen turns key into a header row and each value entry into an item row.
 */
data class LiveListEntity(
    var key: String? = null,
    var value: List<LiveListEntityItem>? = null
)
