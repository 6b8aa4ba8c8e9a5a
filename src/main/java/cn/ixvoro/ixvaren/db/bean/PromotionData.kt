/*
 * Carries one promotion as immutable, non-null values, keeping its time bounds and money amounts
 * as plain strings.
 */
package cn.ixvoro.ixvaren.db.bean

/**
 * No parameter has a default, so every caller must supply all twenty fields.
 */
data class PromotionData(
    val id: Int,
    val name: String,
    val game_start: String,
    val sign_end: String,
    val sign_start: String,
    val game_end: String,
    val game_id: Int,
    val game_info: String,
    val game_packages_id: Int,
    val type: String,
    val state: String,
    val is_recommend: Int,
    val image: String,
    val url: String,
    val value: String,
    val amount: String,
    val use_give_type: Int,
    val province: String,
    val city: String,
    val area: String,

    )
