/*
 * Holds a nullable list of NoticeBox entries that starts as an empty ArrayList.
 */
package cn.ixvoro.ixvaren.rpc.dto

class CompetitionNoticeEntity {
    var msgbox: List<NoticeBox>? = ArrayList()

    /**
     * Nested, not inner, so a NoticeBox is created without an outer instance.
     */
    class NoticeBox {
        var type: String? = null
        // Starts as false, so an unassigned box counts as read.
        var unread: Boolean = false
        /**
         * 赛事id
         */
        var game_id: Int? = 0
        /**
         * 通知ID
         */
        var notice_id: String? = null
        var name: String? = null
        /**
         * 赛事相关信息
         */
        var game: TabSaiShiItem? = null
        var game_name : String? = null
        var created_at: String? = null
    }
}
