package cn.ixvoro.ixvaren.rpc.dto

/**
 * 红包领取记录：one receiver of a red packet (RedPacketRecordEntity.log, LogData.data).
 */
class DataItem {
    var id: Long = 0
    var user_id: Long = 0
    var avatar: String? = null
    var nickname: String? = null
    var time: String? = null
    var amount: String? = null
}
