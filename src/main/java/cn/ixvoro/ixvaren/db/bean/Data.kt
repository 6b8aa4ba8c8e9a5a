/*
 * Immutable value record whose data class gives field-based equality and copy; coordinates are
 * kept as strings.
 */
package cn.ixvoro.ixvaren.db.bean

data class Data(
    val created_at: String,
    val head_img: String,
    val id: Int,
    val latitude: String,
    val longitude: String,
    val name: String,
    val order_id: Int,
    val time: Long,
    val updated_at: String
)
