/*
 * Holds one page of promotion records with paging counters and neighbouring page URLs; data
 * defaults to an empty list when omitted.
 */
package cn.ixvoro.ixvaren.db.bean

data class PromotionListEntity(
    val total: Int,
    val data: List<PromotionListItemEntity> = arrayListOf(),
    val per_page: Int,
    val current_page: String,
    val last_page: Int,
    val next_page_url: String,
    val prev_page_url: String,
    val from: Int,
    val to: Int
)
