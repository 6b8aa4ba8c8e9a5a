/*
 * Holds one league list row, with points kept as text.
 */
package cn.ixvoro.ixvaren.ui.league.bean

class LianMengListData {
    val id: Int = 0
    val intro: String? = null
    val member_count: Int = 0
    val name: String? = null
    val points: String? = null
    val status: Int = 0
}
