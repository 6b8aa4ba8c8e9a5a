package cn.ixvoro.ixvaren.rpc.dto

/**
 * A label on a match card: its text and colours, an icon for the league tag, and font_style
 * "normal" or "italic".
 */
class SocialMatchTag {
    var content: String? = null
    var icon: String? = null
    var tt_color: String? = null
    var bg_color: String? = null
    var font_style: String? = null
}
