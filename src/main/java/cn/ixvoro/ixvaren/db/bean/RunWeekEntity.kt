/*
 * Holds a mutable name with a selection flag that starts unselected.
 */
package cn.ixvoro.ixvaren.db.bean

data class RunWeekEntity(
    var name: String? = null,
    // 是否选中
    var status: Boolean = false,
)
