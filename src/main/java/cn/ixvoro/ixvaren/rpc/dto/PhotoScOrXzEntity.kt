/*
 * One page of WBImage items plus its paging counters, all read-only.
 */
package cn.ixvoro.ixvaren.rpc.dto

class PhotoScOrXzEntity(
    val current_page: Int,
    val data: List<WBImage>,
    val from: Int,
    val last_page: Int,
    val per_page: Int,
    val to: Int,
    val total: Int
)
