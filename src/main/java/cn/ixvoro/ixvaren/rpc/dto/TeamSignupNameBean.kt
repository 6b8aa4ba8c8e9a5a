package cn.ixvoro.ixvaren.rpc.dto

/**
 * 专属报名链接+活动名称: one group of a team signup, its signup count and the page it opens.
 * isSelected is the dialog's choice.
 */
class TeamSignupNameBean {
    var name: String? = null
    var url: String? = null
    var signup_count: Int = 0
    var isSelected: Boolean = false
}
