package cn.ixvoro.ixvaren.rpc.dto

/**
 * Outcome of a payment-password step (send red packet, send or check the SMS code): status true
 * on success, msg the text to show.
 */
class PaymentResultEntity {
    var status: Boolean = false
    var msg: String? = null
}
