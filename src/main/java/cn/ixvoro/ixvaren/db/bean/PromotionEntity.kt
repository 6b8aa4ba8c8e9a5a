/*
 * Groups a list of PromotionData with page counters, totals and neighbouring-page URLs.
 */
package cn.ixvoro.ixvaren.db.bean

/**
 * Only promotion has a default, a new empty mutable list for each instance.
 */
data class PromotionEntity(
    val content: String,
    val promotion: MutableList<PromotionData> = mutableListOf(),
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val next_page_url: String,
    val prev_page_url: String,
    val from: Int,
    val to: Int,
    val count: Int,
    val amount_count: Int
)
