/*
 * Holds one member row for ZhanDuiChengYuanAdapter. The flags default to false, the numbers to 0
 * and the texts to null.
 */
package cn.ixvoro.ixvaren.ui.league.bean

class MoreFriendDataEntity {
    val can_remove: Boolean = false
    val head_img: String? = null
    val id: Int = 0
    val is_manager: Boolean = false
    val is_me: Boolean = false
    val league_count: Int = 0
    val name: String? = null
    val points: String? = null
    val sex: Int = 0
    val user_id: Long = 0
}
