/*
 * One page of FriendBean results, with page numbers, item range, page size, total and untyped next
 * and previous page urls.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class FriendListBean(
    val current_page: Int,
    val data: List<FriendBean>,
    val from: Int,
    val last_page: Int,
    val next_page_url: Any,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
