/*
 * Mutable holder of nullable strings plus a nullable array whose entries may also be null.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.bean

class HotIpGameItemBean {
    var im_group_id: String? = null
    var name: String? = null
    var head_url: String? = null
    var extra: String? = null
    var portrait: Array<String?>? =null
}
