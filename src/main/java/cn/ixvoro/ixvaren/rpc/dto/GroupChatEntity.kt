/*
 * One group chat entry whose identity fields have private setters, so only code inside the class
 * or reflection can fill them.
 */
package cn.ixvoro.ixvaren.rpc.dto

class GroupChatEntity {

    var lastMessage: String? = null
    /**
     * Nullable Int starting at 0, so an absent count and zero can be told apart.
     */
    var unRead: Int? = 0
    var id: Int = 0
        private set
    var game_id: Int = 0
        private set
    var signup_id: String? = null
        private set
    var im_group_id: String? = null
        private set
    var im_head_url: String? = null
        private set
    var name: String? = null
        private set
    //是否具有草稿数据:默认false
    var isHasDraft: Boolean = false
    //草稿内容:默认 [草稿]
    var draftContent: String? = "[草稿]"

}
