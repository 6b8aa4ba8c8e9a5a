package cn.ixvoro.ixvaren.rpc.dto

/**
 * 发红包 form: the chat it goes to (conversation_type, conversation_target), the packet (type,
 * number, amount, title, remark), an optional single receiver (target) and the payment password.
 */
class RedPacketSendEntity {
    var conversation_type: String? = null
    var conversation_target: String? = null
    var type: Int = 0
    var number: String? = null
    var amount: String? = null
    var title: String? = null
    var remark: String? = null
    var target: String? = null
    var password: String? = null
}
