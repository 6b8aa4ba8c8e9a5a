/*
 * Holds run group management settings as integer flags defaulting to 0, plus nullable text fields.
 */
package cn.ixvoro.ixvaren.rpc.dto

class RunGroupManageInfo {
    /**
     * Starts as an empty list, unlike the nullable text fields below.
     */
    var user_info_config: List<String> = ArrayList()
    var user_info_config_text: String? = null

    //0是免审批  1是待审批
    var join_info_review = 0

    //0== 禁止发帖  1==允许发帖
    var user_review = 0

    //1== 是管理员
    var is_admin = 0

    //1== 是群主
    var is_leader = 0


    var runGroupNotic: String? = null
    var runGroupMsg: String? = null
    var runGroupPersonManage: String? = null
    var runGroupJoinManage: String? = null
}
