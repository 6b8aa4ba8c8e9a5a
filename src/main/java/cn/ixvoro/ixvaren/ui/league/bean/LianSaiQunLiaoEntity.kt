/*
 * Holds a chat_type, a String group_id and an Int user_id.
 */
package cn.ixvoro.ixvaren.ui.league.bean

class LianSaiQunLiaoEntity(
    val chat_type: Int,
    val group_id: String,
    val user_id: Int
)
