package cn.brimetec.chat.kit.entity

/**
 * Where a match link jumps to: type "open_mini_program" opens the WeChat mini program named by
 * wx_original_id at wx_path.
 */
class MiniAppIdEntity {
    var type: String? = null
    var wx_original_id: String? = null
    var wx_path: String? = null
}
