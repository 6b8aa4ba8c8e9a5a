/*
 * Mutable holder of a promotion flag alongside two URLs and game information text.
 */
package cn.ixvoro.ixvaren.db.bean

data class PromotionStatusEntity(
    var promotion: Boolean,
    var promotion_url: String,
    var zhannei_url: String,
    var game_info: String
)
