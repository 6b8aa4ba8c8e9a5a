/*
 * Holds one hot-list entry as nullable fields, each defaulting to zero or null, so an instance can
 * be built from any subset.
 */
package cn.ixvoro.ixvaren.db.bean

data class HotListData(
    var id: Int? = 0,
    var user_id: Int? = 0,
    var shop_id: Int? = 0,
    var game_id: Int? = 0,
    var media_type: Int? = 0,
    var words: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var deleted_at: String? = null,
    var istop: Int? = 0,
    var tag: String? = null,
    var user_name: String? = null
)
