package cn.ixvoro.ixvaren.rpc.dto

/**
 * The red packet itself (RedPacketRecordEntity.main): sender, greeting and total. type 0 is a
 * "拼" packet; received_msg says how much of it was taken.
 */
class MainData {
    var avatar: String? = null
    var nickname: String? = null
    var type: Int = 0
    var title: String? = null
    var amount: String? = null
    var received_msg: String? = null
}
