/*
 * Holds one member record with team ids, points kept as text, a manager flag and a Long user_id.
 */
package cn.ixvoro.ixvaren.ui.league.bean

class GongXianBangEntity(
    val created_at: Any,
    val from_team_id: Int,
    val head_img: String,
    val id: Int,
    val is_delete: Int,
    val is_manager: Boolean,
    val league_count: Int,
    val league_team_id: Int,
    val name: String,
    val points: String,
    val sex: Int,
    val updated_at: Any,
    val user_id: Long
)
