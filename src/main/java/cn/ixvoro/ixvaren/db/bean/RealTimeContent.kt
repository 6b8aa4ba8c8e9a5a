/*
 * A single content entry holding an id, text, creation time string and integer type.
 */
package cn.ixvoro.ixvaren.db.bean

data class RealTimeContent(
    val id: Int,
    val content: String,
    val created_at: String,
    val type: Int
)
