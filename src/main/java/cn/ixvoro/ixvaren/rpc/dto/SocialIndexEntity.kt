/*
 * Mutable index entry for social content. It holds text for image, link, message and game or
 * signup times, plus counters, a source id and type, tags and an order number.
 */
package cn.ixvoro.ixvaren.rpc.dto

class SocialIndexEntity {
    var app_img: String? = null
    var link_type: String? = null
    var msg_content: String? = null
    var name: String? = null
    var game_start: String? = null
    var game_start_format: String? = null
    var sign_start: String? = null
    var sign_end: String? = null
    var notice_at: String? = null
    var notice_count: Int = 0
    var source_id: Int = 0
    var source_type_str: String? = null
    var tags: SocialMatchTags? = null
    var top: Int = 0
    var orderNo: String? = null
}
