/*
 * Immutable value holding three ValueAndname lists and one integer, compared by value.
 */
package cn.brimetec.chat.kit.entity

data class MoreInfo(
    val info: List<ValueAndname>,
    val pb: List<ValueAndname>,
    val fans:List<ValueAndname>,
    val itra_points:Int
)
