package cn.ixvoro.ixvaren.rpc.dto

/**
 * A notice of a managed game. Type 4 items are built by the screen from a chat message, with the
 * message as JSON in content. isOpen is the row's expanded state.
 */
class NoticeItem {
    var id: String? = null
    var user_id: String? = null
    var type: Int = 0
    var content: String? = null
    var created_at: String? = null
    var status_color: String? = null
    var isOpen: Boolean = false
}
