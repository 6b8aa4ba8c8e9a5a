/*
 * Holds nullable link, sign, game and image fields that start as null, except game_id, which
 * starts at 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

class ExtraBean {
    val type: String? = null
    val link_type: String? = null
    val url: String? = null
    /**
     * Only wx_original_id and wx_path are var, so they are the only fields Kotlin code can
     * reassign after construction.
     */
    var wx_original_id: String? = null
    var wx_path: String? = null
    val sign_end: String? = null
    val game_id: Int? = 0
    val app_img: String? = null
    val game_name: String? = null
    val game_start: String? = null
    val game_start_format: String? = null
    val sign_start: String? = null
}
