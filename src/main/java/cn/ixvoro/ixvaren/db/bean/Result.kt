/*
 * Immutable record whose every property has a default, so it can be built with no arguments:
 * numbers start at zero, strings at null, and the sign-in flag at false.
 */
package cn.ixvoro.ixvaren.db.bean

/**
 * The property `when` needs backticks because it is a Kotlin keyword.
 */
data class Result(
    val cp_id: Int = 0,
    val cp_mileage: Double = 0.0,
    val cp_name: String? = null,
    val id: Int = 0,
    val is_warn: Int = 0,
    val package_id: Int = 0,
    val speed_allocation: String? = null,
    val status_label: String? = null,
    val time_used: String? = null,
    val `when`: String? = null,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val height: String? = null,
    //距离
    val pos_distance: Double = 0.0,
    //是否签到 false 自动  true 主动签到地点
    val manualOrAutomatic: Boolean = false,
)
