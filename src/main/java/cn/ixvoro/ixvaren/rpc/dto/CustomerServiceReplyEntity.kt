/*
 * A mutable reply record with a nested MessageItem; its numeric fields default to 0 and the rest,
 * including message, default to null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class CustomerServiceReplyEntity {

    var id = 0
    var sender_user_id: String? = null
    var channel_id: String? = null
    var game_id = 0
    var count = 0
    var time_stamp: String? = null
    var created_at: String? = null
    var updated_at: String? = null
    var message: MessageItem? = null
    var nickname: String? = null
    var head_img: String? = null

    /**
     * The nested message keeps sender_user_id as a Long, while the outer record keeps it as a
     * nullable String.
     */
    class MessageItem {
        var sender_user_id: Long = 0
        /**
         * The type defaults to 1 rather than 0.
         */
        var type = 1
        var searchable_content: String? = null
        var remote_media_url: String? = null
        var channel_id: String? = null
        var created_at: String? = null
    }
}
