package cn.ixvoro.ixvaren.rpc.dto

/**
 * 组队信息对象
 */
class TeamSignupExclusiveBean(
) {

    /**
     * Missing number fields read as 0 and missing text as null.
     */
    var id = 0// 速配组队表的唯一标识
    var name: String? = null// 名称
    var image: String? = null// 赛事图片链接
    var game_start: String? = null// 开始时间
    var commission_des: String? = null// 佣金描述
    var status_text: String? = null// 文案提示
    var status_img: String? = null// 提示图标
    var shop_id = 0// 门店id
    /**
     * groups may be null; check before reading links.
     */
    var groups: List<TeamSignupNameBean>? = null // 专属报名链接+活动名称
    var format_name: String? = null// 专属玩法
    var user_id = 0// 创建人id
    var status = 0// 状态
    var visit_count = 0// 访问次数
    var valid_signup_count = 0// 分享引入访客数
}
