/*
 * Mutable holder of a Long toUserId, starting at zero, and nullable notes text.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.bean

class NotesResultBean {
    var toUserId: Long = 0

    /**
     * 备注名称
     */
    var notes: String? = null
}
