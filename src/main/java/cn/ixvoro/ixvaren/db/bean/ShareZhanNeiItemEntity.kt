package cn.ixvoro.ixvaren.db.bean

/**
 * A chat the share can go to: a person (user_id, sex 1 male, 2 female) or a group (chat_type of
 * a group conversation, user_id then is the group id). extra is an optional coloured tag.
 */
class ShareZhanNeiItemEntity {
    var user_id: String? = null
    var chat_type: Int = 0
    var nickname: String? = null
    var head_img: String? = null
    var sex: Int = 0
    var extra: Extra? = null

    class Extra {
        var tag: String? = null
        var background_color: String? = null
    }
}
