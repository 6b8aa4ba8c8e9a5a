/*
 * Serializable record of one order, with nullable text fields that default to null and numeric
 * fields that default to zero.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments; status, status_txt,
 * refund_status, url and team_mode are var and can change after construction, and total defaults
 * to "0.00", not null.
 */
data class AllOrderEntity(
    val coupons: List<Coupon>? = null,
    val created: String? = null,
    val game_id: Int = 0,
    val game_name: String? = null,
    val name: String? = null,
    val orderNo: String? = null,
    val package_name: String? = null,
    val paibi_amount: String? = null,
    val paibi_total: String? = null,
    val payment_method: String? = null,
    val payment_status: String? = null,
    val payment_txn: String? = null,
    var status: Int = 0,
    var status_txt: String? = null,
    val total: String = "0.00",
    val refund_total: String? = null,
    val created_unix: Long = 0,
    val sign_id: Long = 0,                  // 签到单id
    val order_time: String? = null,         //  包场游玩日期
    var refund_status: Int = 0,            //1已退款，0未退款
    var url: String? = "",					// 拍即走订单二维码
    var team_mode: Int = 0,
) : Serializable {
}
