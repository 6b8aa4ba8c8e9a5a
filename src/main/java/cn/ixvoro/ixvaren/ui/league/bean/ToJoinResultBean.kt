package cn.ixvoro.ixvaren.ui.league.bean

/**
 * 加入联盟的结果：status 1 为加入成功，其他值需用户确认 msg 后再次提交
 */
class ToJoinResultBean {
    val status: Int = 0
    val msg: String? = null
}
