package cn.brimetec.chat.kit.entity

/**
 * A group offered as a share target; select is the pick state of its row.
 */
class ShareGroupByIdEntity {
    var group_id: String? = null
    var name: String? = null
    var head_img: String? = null
    var extra: Extra? = null

    @get:JvmName("isSelect")
    var select: Boolean = false

    /**
     * The tag shown beside the name, on background_color ("#RRGGBB").
     */
    class Extra {
        var tag: String? = null
        var background_color: String? = null
    }
}
