package cn.ixvoro.ixvaren.rpc.dto

/**
 * 退款状态 (api/refund/refund_for_web): is_settled 0 while the refund is running (refund_price is
 * the amount), 1 once it is refunded (message is the text to show).
 */
class RefundedBean {
    var is_settled: Int? = null
    var refund_price: String? = null
    var message: String? = null
}
