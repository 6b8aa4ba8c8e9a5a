/*
 * Immutable page envelope where per_page is a String and prev_page_url is untyped Any, unlike the
 * Int counters.
 */
package cn.ixvoro.ixvaren.db.bean

data class EventsBean(
    val current_page: Int,
    val data: List<AllEventBean>,
    val from: Int,
    val last_page: Int,
    val next_page_url: String,
    val per_page: String,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
