/*
 * Holds two counts kept as strings, HotListData entries, and a bbs_url.
 */
package cn.ixvoro.ixvaren.db.bean

data class HotData(
    var content_count: String? = null,
    var comment_count: String? = null,
    var data: List<HotListData>? = arrayListOf(),
    var bbs_url: String? = null
)
