/*
 * Mutable holder of a Long toUserId and two Int fields, all defaulting to zero.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.bean

class BlockBean {
    var toUserId: Long = 0

    var type: Int = 0
    var is_block: Int = 0
}
