package cn.ixvoro.ixvaren.rpc.dto

/**
 * A private chat group of the run group (RunGroupDetailBtn.groups). unRead is filled locally from
 * the chat client's unread count.
 */
class GroupItemEntity {
    var group_id: String? = null
    var name: String? = null
    var avatar: String? = null
    var unRead: Int? = null
}
