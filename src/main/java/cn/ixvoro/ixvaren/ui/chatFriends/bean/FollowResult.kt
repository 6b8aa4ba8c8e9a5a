/*
 * Mutable holder of a Long toUserId and an Int follow_status, both starting at zero.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.bean

class FollowResult {
    var toUserId: Long = 0

    var follow_status: Int = 0
}
