/*
 * Holds one page of MoreFriendDataEntity rows with paging counters and neighboring-page URLs.
 */
package cn.ixvoro.ixvaren.ui.league.bean

class MoreFriendEntity {
    val current_page: Int = 0
    val data: List<MoreFriendDataEntity> = ArrayList()
    val from: Int = 0
    val last_page: Int = 0
    val next_page_url: String? = null
    val per_page: Int = 0
    val prev_page_url: String? = null
    val to: Int = 0
    val total: Int = 0
}
