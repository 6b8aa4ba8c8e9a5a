/*
 * Immutable record of one player entry, holding activity, package, checkpoint, order and result
 * fields, with numeric codes paired to display names for sex and status.
 */
package cn.ixvoro.ixvaren.db.bean

/**
 * Data class, so entries with equal fields compare equal and copy() can change a single field.
 */
data class Player(
    val activity_id: Int,
    val activity_name: String,
    val all_order: Int,
    val all_order_qiang: Int,
    val cert: String,
    val cp_at: String,
    val cp_id: Int,
    val cp_mileage: Double,
    val cp_name: String,
    val id: Int,
    val is_check: Int,
    val name: String,
    val no: String,
    val order: Int,
    val order_qiang: Int,
    val package_id: Int,
    val package_name: String,
    val result_jing: String,
    val result_qiang: String,
    val sex: Int,
    val sex_name: String,
    val status: Int,
    val status_name: String,
    val time_used: String,
    val user_id: Int
)
