package cn.ixvoro.ixvaren.rpc.dto

/**
 * 赛事管理: a game the user manages. With a url its notices open as a web page, otherwise in the
 * game's chat group (group_id).
 */
class MatchManageItem {
    var id: String = ""
    var name: String? = null
    var image: String? = null
    var status_image: String? = null
    var sign_count: String? = null
    var time_show: String? = null
    var url: String? = null
    var group_id: String = ""
    var unread_count: Int = 0
}
