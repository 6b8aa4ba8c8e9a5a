/*
 * Paginated response: one page of Data entries plus the page numbers, item range, total count and
 * URLs of neighbouring pages.
 */
package cn.ixvoro.ixvaren.rpc

data class All_match(
    val current_page: Int,
    val `data`: List<Data>,
    val from: Int,
    val last_page: Int,
    val next_page_url: String,
    val per_page: String,
    val prev_page_url: String,
    val to: Int,
    val total: Int
)
