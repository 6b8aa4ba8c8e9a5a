package cn.ixvoro.ixvaren.ui.chatFriends.bean

/**
 * 跑友列表项。follow_status: 1 关注, 2 已关注, 3 相互关注, 4 已拉黑, 5 回关
 */
class RunnerBean {
    var id: Long = 0
    var nickname: String? = null
    var head_img: String? = null
    var notes: String? = null
    var remark: String? = null
    var follow_status: Int = 0
}
