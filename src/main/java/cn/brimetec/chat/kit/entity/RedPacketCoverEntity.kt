package cn.brimetec.chat.kit.entity

/**
 * A red packet's cover: code is the server's status for this user (200201 can be opened, 200403,
 * 200408, 200410 and 200412 cannot) and data the packet.
 */
class RedPacketCoverEntity {
    var code: Int = 0
    var data: RedPacketCoverData = RedPacketCoverData()

    class RedPacketCoverData {
        var red_packet_id: String? = null
        var user_id: String? = null
        var avatar: String? = null
        var nickname: String? = null
        var title: String? = null

        /** 1 claimed, 2 refunded. */
        var status: Int = 0

        /** 2 is a packet for one member (target). */
        var type: Int = 0
        var target: String? = null
        var receiver_name: String? = null

        /** 0 a single chat. */
        var conversation_type: Int = 0
    }
}
