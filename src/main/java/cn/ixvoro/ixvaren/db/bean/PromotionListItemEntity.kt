/*
 * One promotion record, with amount, status and creation time all held as strings.
 */
package cn.ixvoro.ixvaren.db.bean

data class PromotionListItemEntity(
    val pai_coin_amount: String,
    val status: String,
    val created_at: String,
    val game_name: String,
    val package_name: String,
    val user_name: String
)
