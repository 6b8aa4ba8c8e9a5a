/*
 * Holds one page of a paginated collection response; the activity reads only its data list.
 */
package cn.ixvoro.ixvaren.ui.profile

data class CollectionEntity(
    val current_page: Int,
    val data: List<PhotoListData>,
    val from: Int,
    val last_page: Int,
    val next_page_url: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
