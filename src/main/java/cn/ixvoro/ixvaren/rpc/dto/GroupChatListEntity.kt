/*
 * Wraps a list of group chat entries together with an unread total.
 */
package cn.ixvoro.ixvaren.rpc.dto

class GroupChatListEntity {

    /**
     * A val set to empty text, so it stays fixed after construction.
     */
    val type :String=""
    var unTotalRead: Int = 0
    var btn_title: String? = null
        private set
    var btn_icon: String? = null
        private set
    var group_list: List<GroupChatEntity>? = ArrayList()


}
