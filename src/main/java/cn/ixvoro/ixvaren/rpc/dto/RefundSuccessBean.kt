package cn.ixvoro.ixvaren.rpc.dto

/**
 * Answer of api/orders/refund: the text to show once the refund is done.
 */
class RefundSuccessBean {
    var message: String? = null
}
