/*
 * Serializable page of Data entries with paging numbers and URLs.
 */
package com.example.playlive.bean

import java.io.Serializable

data class AllLiveUserBean(
    var id: Long = 0,

    var current_page: Int = 0,
    var `data`: List<Data>? = null,
    var first_page_url: String? = null,
    var from: Int = 0,
    var last_page: Int = 0,
    var last_page_url: String? = null,
    var next_page_url: String? = null,
    var path: String? = null,
    var per_page: Int = 0,
    var prev_page_url: String? = null,
    var to: Int = 0,
    var total: Int? = 0
) : Serializable {
    /**
     * These are body properties, so data-class equals, hashCode, copy and toString ignore gameId
     * and userId.
     */
    var gameId = 0 // 游戏
    var userId: Long = 0// 用户id
}
