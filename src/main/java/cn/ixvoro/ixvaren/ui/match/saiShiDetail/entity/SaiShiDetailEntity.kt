/*
 * Detail of one competition: its names, ids, times, image, signups and an optional top-right
 * button. Most string fields stay null until set.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

class SaiShiDetailEntity {
    var game_name: String? = null
    var id: Long = 0
    var cp_type = 0
    var ranking_list = 0 //排行榜id
    var ranking_list_url: String? = null
    /**
     * Starts as an empty list, so callers can iterate it without a null check unless it is
     * reassigned.
     */
    var signups: MutableList<SignupsEntity> = ArrayList()
    var game_time: String? = null
    var game_start: String? = null
    var sign_start: String? = null
    var sign_end: String? = null
    var image: String? = null
    var top_right_btn: MiscellaneousEntity? = null
    var surroundings_url: String? = null
    /**
     * This Int field is separate from the Long id above; nothing in this class links the two.
     */
    var gameId: Int = 0
}
